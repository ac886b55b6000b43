/*
 * Binds a picture slot that has a single caption field. The constructor looks up the picture,
 * delete, type-label, caption and length-display views. setInputFilter attaches one
 * MaxLengthFilter that reports into that display, setPic and setDescTxt load stored data, and
 * getDesc1Txt reads the caption back. The second caption is ignored on input and returned as an
 * empty string.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.text.InputFilter;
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
import com.sj.jeondangi.util.MaxLengthFilter;

/**
 * 제목만 입력 사진
 * 
 * **/
public class InputPicType8Cp extends InputPicCommon {
	Context mContext = null;
	
	protected EditText mEdtDesc1 = null;
	
	public InputPicType8Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		
		// Crop options are read with arguments 9 and 1, and getCropOptionSt returns them
		// unchanged.
		mCropOptionSt = SpContantsValue.getCropOtion(mContext, 9, 1);
		mImgPic = (ImageView)tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView)tmpRoot.findViewById(R.id.img_pic_del);
		mEdtDesc1 = (EditText)tmpRoot.findViewById(R.id.edt_desc_1_value);
		mTvPicType = (TextView)tmpRoot.findViewById(R.id.tv_pic_type);
		// The length view is looked up here so that setInputFilter can pass it to the filter,
		// which means the constructor must run first.
		mTvDesc1MaxDp = (TextView)tmpRoot.findViewById(R.id.tv_pic_desc_1_max_length);
		
		mTagIndex = tmpIndex;
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {
		MaxLengthFilter filerDescA = new MaxLengthFilter(tmpMaxLength, tmpContext, tmpMaxMsgResId);
		filerDescA.setInputLengthTextDp(mTvDesc1MaxDp);
		mEdtDesc1.setFilters(new InputFilter[]{filerDescA});
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
		// The second text is dropped because this slot has no second field.
		mEdtDesc1.setText(tmpDescTxt1);
	}

	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		// Without picture bytes, the image view and the edit state stay unchanged.
		if(tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;
		} 
		
		mPicType = tmpPicColumnSt.mPicType;
		if(mPicType == 0) {
			mTvPicType.setText(mContext.getResources().getString(R.string.pic_camera_type_title));
		}
		
		mPicOfByte = tmpPicColumnSt.mPic;
	}

	@Override
	public String getDesc1Txt() {
		return mEdtDesc1.getText().toString();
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
