/*
 * Wraps an inflated picture slot whose crop options come from SpContantsValue.getCropOtion with
 * arguments 13 and 1, and fills it from a stored PicInfoColumnSt. The constructor finds the
 * picture, delete, type label and length label views once, then tags the picture and delete views
 * with the slot index. setPic decodes any stored bytes into the picture view and records the id,
 * type and bytes. Descriptions are not handled, so both text setters do nothing and both getters
 * return empty strings.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

/**
 * 이미지를 관리하는 Custom component입니다.
 */
public class InputPicType13Cp extends InputPicCommon {

	Context mContext = null;

	protected EditText mEdtDesc1 = null;

	/**
	 * InputPicType13Cp 생성자
	 * @param tmpRoot InputPicCommon에 세팅할 ViewGroup
	 * @param tmpContext context
	 * @param tmpIndex tag에 매칭되어 있는 index
	 */
	public InputPicType13Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		// Crop 옵션 설정
		mCropOptionSt = SpContantsValue.getCropOtion(mContext,
				13,
				1);
		mImgPic = (ImageView) tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView) tmpRoot.findViewById(R.id.img_pic_del);
		mTvPicType = (TextView) tmpRoot.findViewById(R.id.tv_pic_type);
		mTvDesc1MaxDp = (TextView) tmpRoot.findViewById(R.id.tv_pic_desc_1_max_length);
		mTagIndex = tmpIndex;

		// Tags hold the index as a String, so code reading them back gets a String rather than an
		// Integer.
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

	/**
	 * The id, type and bytes are copied even when the bytes are null. The image, FIT_XY scaling,
	 * zero padding and EXIST state change only when bytes exist.
	 */
	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		if (tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr
					.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;
		}
		mPicType = tmpPicColumnSt.mPicType;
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
