/*
 * Holds one leaflet result: a code and message, image URLs and counters, and loaded bitmaps. The
 * leaflet info and background info objects stay null until assigned.
 */
package com.sj.jeondangi.st;

import android.graphics.Bitmap;

import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;

public class ResultLeafletSt { 
	public int						mCd = -1;
	public String					mMsg = "";	
	public String                   mSImgUrl = "";
	public String                   mImgUrl = "";
	public int                      mReplyCount = 0;
	public int                      mDownCount = 0;
	public int                      mGoodCount = 0;
	public String				 	mDistance = "";
	/**
	 * Both bitmaps start null, so callers must check before drawing.
	 */
	public Bitmap					mLeafletBitmap = null;
	public Bitmap					mThumbNail = null;
	public String					mThumbNailLink = "";
	public String					mLanguageCd = "";
	public String					mContentsUtubeId = "";
	public int						mContentsType = 1;// 콘텐츠 종류
	public LeafletInfoTotalColumnSt	mLeafletInfo = null;
	public ComponentBgInfoSt		mComponentBgInfoSt = null;
	/**
	 * Starts false, matching the null mComponentBgInfoSt.
	 */
	public boolean                  mHasBgImg = false;
	public boolean					mIsFlyers = false;
	public String					mLinkUrl = "";
	

	
	public ResultLeafletSt() {
		
	}
}
