/*
 * Binds one picture-only slot of an input form to its views. The constructor looks up the picture,
 * delete and type-label views and loads crop options, and setPic fills those views from a stored
 * PicInfoColumnSt. The text hooks do nothing and both description getters return an empty string,
 * so this slot never carries caption text.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

public class InputPicType6Cp extends InputPicCommon {
	Context mContext = null;
	
	public InputPicType6Cp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex) {
		super(tmpRoot);
		mContext = tmpContext;
		
		Log.d("gcf test", String.format("InputPicType6Cp  start" ));
		// Crop options are read with arguments 6 and 1, and getCropOptionSt returns them
		// unchanged.
		mCropOptionSt = SpContantsValue.getCropOtion(mContext, 6, 1);
		mImgPic = (ImageView)tmpRoot.findViewById(R.id.img_pic);
		mImgDel = (ImageView)tmpRoot.findViewById(R.id.img_pic_del);
		mTvPicType = (TextView)tmpRoot.findViewById(R.id.tv_pic_type);
		
		mTagIndex = tmpIndex;
		// The picture and delete views get the same slot index as a String tag, which ties both
		// views to this slot.
		mImgPic.setTag(String.valueOf(mTagIndex));
		mImgDel.setTag(String.valueOf(mTagIndex));
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
	}

	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		// With no picture bytes, the image view and the edit state are left as they were, but
		// mPicOfByte below is still overwritten with null.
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
