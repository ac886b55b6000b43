/*
 * Binds a picture slot that has two caption fields. The constructor finds the picture, delete,
 * type-label and two EditText views. setPic and setDescTxt fill them from stored data, and the
 * getters read the current text back. setInputFilter caps caption length after construction and
 * replaces any filters already on the fields.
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
 * 제목+내용 입력 사진
 * 
 * **/
public class InputPicType7Cp extends InputPicCommon {
	Context mContext = null;
	
	protected EditText mEdtDesc1 = null;
	protected EditText mEdtDesc2 = null;
	
	public InputPicType7Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		
		// Arguments 7 and 1 select the crop options that getCropOptionSt returns.
		mCropOptionSt = SpContantsValue.getCropOtion(mContext, 7, 1);
		mImgPic = (ImageView)tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView)tmpRoot.findViewById(R.id.img_pic_del);
		mEdtDesc1 = (EditText)tmpRoot.findViewById(R.id.edt_desc_1_value);
		mEdtDesc2 = (EditText)tmpRoot.findViewById(R.id.edt_desc_2_value);
		mTvPicType = (TextView)tmpRoot.findViewById(R.id.tv_pic_type);
		
		mTagIndex = tmpIndex;
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {
		// Each field gets its own MaxLengthFilter with its own length display view, so the two
		// counters stay separate. Both filters share the same limit and message resource.
		MaxLengthFilter filerDescA = new MaxLengthFilter(tmpMaxLength, tmpContext, tmpMaxMsgResId);
		MaxLengthFilter filerDescB = new MaxLengthFilter(tmpMaxLength, tmpContext, tmpMaxMsgResId);
		
		filerDescA.setInputLengthTextDp(mTvDesc1MaxDp);
		filerDescB.setInputLengthTextDp(mTvDesc2MaxDp);
		mEdtDesc1.setFilters(new InputFilter[]{filerDescA});
		mEdtDesc2.setFilters(new InputFilter[]{filerDescB});
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
		mEdtDesc1.setText(tmpDescTxt1);
		mEdtDesc2.setText(tmpDescTxt2);
	}

	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		// A null picture leaves the image view and the edit state as they were.
		if(tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;
		} 
		
		mPicType = tmpPicColumnSt.mPicType;
		// Only picture type 0 sets the camera title, and other types keep whatever label text the
		// view already had.
		if(mPicType == 0) {
			mTvPicType.setText(mContext.getResources().getString(R.string.pic_camera_type_title));
		}
		
		mPicOfByte = tmpPicColumnSt.mPic;
	}

	@Override
	public String getDesc1Txt() {
		// Returns the live text of the field, so edits made after setDescTxt are included.
		return mEdtDesc1.getText().toString();
	}

	@Override
	public String getDesc2Txt() {
		return mEdtDesc2.getText().toString();
	}

	@Override
	public CropOptionSt getCropOptionSt() {
		return mCropOptionSt;
	}
}
