/*
 * Holds the state shared by every picture-slot controller: the slot's root view, its picture and
 * delete image views, the database id, source type, edit state and raw picture bytes. Subclasses
 * bind the views and fill this state in their constructors and setPic, and callers then read the
 * public fields directly. The content, link and thumbnail methods are defaults that report no
 * content and may be overridden.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;

public abstract class InputPicCommon {

	public CropOptionSt mCropOptionSt = null;

	// text 데이터베이스값
	public long mId = -1;

	// 0:카메라 // 1:갤러리
	public int mPicType = -1;

	// 사진 상태
	public PicEditState mPicEditState = PicEditState.NONE;

	// 사진 byte데이터
	public byte[] mPicOfByte = null;

	// image, text butun 에 사용
	protected int mTagIndex = 0;

	// UI쪽에서 이벤트 발생 시 쓰임
	protected ViewGroup mViewGroup = null;

	public ImageView mImgPic = null;
	public ImageView mImgDel = null;
	public TextView mTvPicType = null;

	protected TextView mTvDesc1MaxDp = null;
	protected TextView mTvDesc2MaxDp = null;

	public InputPicCommon(ViewGroup tmpRoot) {
		mViewGroup = tmpRoot;
	}

	public abstract void setInputFilter(Context tmpContext, int tmpMaxLength, int tmpMaxMsgResId);

	public abstract void setDescTxt(String tmpDescTxt1, String tmpDescTxt2);

	public abstract void setPic(PicInfoColumnSt tmpPicColumnSt);

	public abstract String getDesc1Txt();

	public abstract String getDesc2Txt();

	public abstract CropOptionSt getCropOptionSt();

	/**
	 * The shown subclasses' setPic only ever sets EXIST, so any other state change goes through
	 * this method.
	 */
	public void setPicEditState(PicEditState tmpPicEditState) {
		mPicEditState = tmpPicEditState;
	}

	public long getContentId() { // 콘텐츠 아이디
		return -1;
	}

	public String getContentsUrl() { // 사진에 링크
		return "";
	}

	public String getContentsUtubeId() { // 사진에 링크
		return "";
	}

	public void initThumbNail(long tmpThumbnailId, String tmpContentsUrl, String tmpContentsUtubeId) {

	}

	public int getAddIcResourceId() {
		return R.drawable.pic_add;
	}
}
