/*
 * Places a picture slot at a fixed size and offset, builds crop options from that size, and shows
 * a picture delivered as bytes. Either constructor sizes the ViewGroup with RelativeLayout params,
 * derives the crop options, and finds the picture and delete ImageViews. The eight-argument
 * constructor also paints the picture view white and shows a caller-chosen placeholder drawable.
 * setPic later replaces that placeholder with the decoded bitmap, marks the slot EXIST and keeps
 * the raw bytes. Descriptions are not kept: both text setters do nothing and both getters return
 * an empty string.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;

public class InputPicCommonType2 extends InputPicCommon {
	private ViewGroup mViewGroup = null;
	Context mContext = null;

	/**
	 * Drawable used for an empty slot and reported by getAddIcResourceId; only the eight-argument
	 * constructor replaces it.
	 */
	int mPicAddResourceId = R.drawable.pic_add;
	
	/**
	 * Sizes and positions the group but leaves the picture view's image and background as the
	 * layout defines them.
	 */
	public InputPicCommonType2(ViewGroup tmpViewGroup, Context tmpContext, int tmpIndex,
			int tmpWidth, int tmpHeight, int tmpMarginTop, int tmpMarginLeft) {
		super(tmpViewGroup);
		mContext = tmpContext;
		mViewGroup = tmpViewGroup;
		
		// The WRAP_CONTENT values are overwritten just below, so the group ends up exactly
		// tmpWidth by tmpHeight, shifted by the two margins.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The crop options take the slot's own width and height, so a crop keeps the slot's aspect
		// ratio.
		mCropOptionSt = initCropOptionSt(tmpWidth, tmpHeight);		
		lp.width = tmpWidth;
		lp.height = tmpHeight;
		lp.leftMargin = tmpMarginLeft;
		lp.topMargin = tmpMarginTop;
		// The group is given RelativeLayout params, so its parent must be a RelativeLayout for the
		// size and margins to apply.
		tmpViewGroup.setLayoutParams(lp);
		
		mImgPic = (ImageView) mViewGroup.findViewById(R.id.img_pic);
		mImgDel = (ImageView) mViewGroup.findViewById(R.id.img_pic_del);
	}
	
	public InputPicCommonType2(ViewGroup tmpViewGroup, Context tmpContext, int tmpIndex,
			int tmpWidth, int tmpHeight, int tmpMarginTop, int tmpMarginLeft, int tmpPicAddResourceId) {
		super(tmpViewGroup);
		mContext = tmpContext;
		mViewGroup = tmpViewGroup;
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mCropOptionSt = initCropOptionSt(tmpWidth, tmpHeight);		
		lp.width = tmpWidth;
		lp.height = tmpHeight;
		lp.leftMargin = tmpMarginLeft;
		lp.topMargin = tmpMarginTop;
		tmpViewGroup.setLayoutParams(lp);
		
		mPicAddResourceId = tmpPicAddResourceId;
		
		mImgPic = (ImageView) mViewGroup.findViewById(R.id.img_pic);
		// A white background behind the placeholder marks the slot as empty until setPic supplies
		// a picture.
		mImgPic.setBackgroundColor(Color.WHITE);
		mImgPic.setImageResource(mPicAddResourceId);
		mImgDel = (ImageView) mViewGroup.findViewById(R.id.img_pic_del);
	}

	public ViewGroup getViewGroup() {
		return mViewGroup;
	}

	@Override
	public void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId) {
		
	}

	@Override
	public void setDescTxt(String tmpDescTxt1, String tmpDescTxt2) {
		
	}

	/**
	 * The id and bytes are always copied, but the bitmap is decoded, stretched to fill the view
	 * with no padding, and the state set to EXIST only when bytes are present. With null bytes,
	 * the placeholder and the earlier state stay.
	 */
	@Override
	public void setPic(PicInfoColumnSt tmpPicColumnSt) {
		mId = tmpPicColumnSt.mId;
		if(tmpPicColumnSt.mPic != null) {
			mImgPic.setImageBitmap(ConvertBitmapToByteArr.byteArrayToBitmap(tmpPicColumnSt.mPic));
			mImgPic.setScaleType(ImageView.ScaleType.FIT_XY);				
			mImgPic.setPadding(0, 0, 0, 0);
			mPicEditState = PicEditState.EXIST;
		}
		
		// Assigned even when null, so a null picture clears the stored bytes while the image shown
		// is left unchanged.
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
	
	/**
	 * Example: 600 by 400 gives a gcf of 200, so the rate is 3:2, the minimum crop is 300 by 200
	 * and the resize target is 600 by 400. Integer division drops odd halves, so a width of 601
	 * gives a minimum of 300.
	 */
	public CropOptionSt initCropOptionSt(int tmpWidth, int tmpHeight) {
		CropOptionSt returnValue = new CropOptionSt();
		int gcf = SpContantsValue.getGcf(tmpWidth, tmpHeight);
				
		returnValue.mRateWidth = tmpWidth / gcf;
		returnValue.mRateHeight = tmpHeight / gcf;
		returnValue.mMinCropWidth = tmpWidth / 2;
		returnValue.mMinCropHeight = tmpHeight / 2;
		returnValue.mResizeWidth = tmpWidth;
		returnValue.mResizeHeight = tmpHeight;	

		// The starting crop box equals the minimum, half of each side.
		returnValue.mCropWidth = returnValue.mMinCropWidth;
		returnValue.mCropHeight = returnValue.mMinCropHeight;
		
		return returnValue;
	}

	/**
	 * Returns pic_add unless the eight-argument constructor supplied another drawable.
	 */
	@Override
	public int getAddIcResourceId() {
		int returnValue = mPicAddResourceId;
		return returnValue;
	}

}
