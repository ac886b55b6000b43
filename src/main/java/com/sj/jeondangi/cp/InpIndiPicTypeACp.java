/*
 * Drives one photo slot of layout type A. The constructor binds the picture, delete and
 * picture-type views under the root, loads this layout's crop option from SpContantsValue, and
 * tags both image views with the slot index. setPic later fills the slot from a stored
 * PicInfoColumnSt. The description methods are empty stubs that satisfy InputPicCommon and return
 * empty strings.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

/**
 * 타입레이아읏 a(상단 전단지 타입 사진 산입) 
 */
public class InpIndiPicTypeACp extends InputPicCommon {

	Context mContext = null;
	
	public InpIndiPicTypeACp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);

		mContext = tmpContext;
		mCropOptionSt = SpContantsValue.getCropOtion(mContext,
				10, 1);
		
		mImgPic = (ImageView) tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView) tmpRoot.findViewById(R.id.img_pic_del);
		mTvPicType = (TextView) tmpRoot.findViewById(R.id.tv_pic_type);

		mTagIndex = tmpIndex;

		// Both views get the same index as a String tag, so either view's tag maps a tap back to
		// this slot.
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	// type a 에서는 사용하지 않음.
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {

	}

	// type a 에서는 사용하지 않음.
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {

	}

	// 출력용 초기화
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {

		mId = tmpPicColumnSt.mId;

		// A null picture leaves the image view and mPicEditState unchanged, yet mId, mPicType and
		// mPicOfByte are still overwritten below.
		if (tmpPicColumnSt.mPic != null) {

			mImgPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;

		}
		mPicType = tmpPicColumnSt.mPicType;

		// individual 에서 종류가 3가지 있음 때문에 카메라로찍었는지 아닌지 표시해줌
		if (mPicType == 0) {
			mTvPicType.setText(mContext.getResources().getString(R.string.pic_camera_type_title));
		}

		mPicOfByte = tmpPicColumnSt.mPic;
	}

	// type a 에서는 사용하지 않음.
	public String getDesc1Txt() {
		
		return "";
	}
	
	// type a 에서는 사용하지 않음.
	public String getDesc2Txt() {
		return "";
	}

	public CropOptionSt getCropOptionSt() {
		return mCropOptionSt;
	}
}
