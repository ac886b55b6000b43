/*
 * Image-only picture slot whose crop options come from getCropOtion with 3 and 1. The constructor
 * finds the picture, delete and type views and tags the picture and delete views with the slot
 * index as a String. setPic decodes any stored bytes into the picture view, marks it EXIST, and
 * shows the camera title for picture type 0. There are no description fields, so the text setters
 * do nothing and the getters return empty strings.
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

public class InputPicType4Cp extends InputPicCommon {

	Context mContext = null;

	public InputPicType4Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		// Crop 옵션 설정
		mCropOptionSt = SpContantsValue.getCropOtion(mContext,
				3,
				1);
		mImgPic = (ImageView) tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView) tmpRoot.findViewById(R.id.img_pic_del);

		mTvPicType = (TextView) tmpRoot.findViewById(R.id.tv_pic_type);

		mTagIndex = tmpIndex;

		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength,
			int tmpMaxMsgResId) {
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
	}

	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		// The bitmap, FIT_XY scaling, zero padding and EXIST state apply only when bytes are
		// present; the id, type and bytes are copied either way.
		if (tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr
					.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;
		}
		mPicType = tmpPicColumnSt.mPicType;
		// Only type 0 rewrites the label; other types keep its current text.
		if (mPicType == 0) {
			mTvPicType.setText(mContext.getResources().getString(
					R.string.pic_camera_type_title));
		}
		mPicOfByte = tmpPicColumnSt.mPic;
	}

	@Override
	public String getDesc1Txt() {
		return "";
	}

	@Override
	public String getDesc2Txt() {
		return "";
	}

	@Override
	public CropOptionSt getCropOptionSt() {
		return mCropOptionSt;
	}

}
