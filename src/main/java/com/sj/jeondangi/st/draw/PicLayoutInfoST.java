/*
 * Places a picture bitmap at a start point with a width and height, plus optional status and
 * description text.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;

public class PicLayoutInfoST {
	
	public Bitmap mPic = null;
	public float startX = 0;
	public float startY = 0;
	public float width = 0;
	public float height = 0;

	public String mLive = null;
	public String mReady = null;
	public String mDesc1 = "";
	public String mDesc2 = "";
	
	/**
	 * Sets the picture and geometry only; mLive and mReady stay null and both descriptions stay
	 * empty.
	 */
	public PicLayoutInfoST(Bitmap tmpPic, float tmpStartX, float tmpStartY, float tmpWidth, float tmpHeight) {
		mPic = tmpPic;
		startX = tmpStartX;
		startY = tmpStartY;
		width = tmpWidth;
		height = tmpHeight;
	}
	
	/**
	 * Same as the five-argument form but also stores the given text in mReady; neither constructor
	 * sets mLive.
	 */
	public PicLayoutInfoST(Bitmap tmpPic, float tmpStartX, float tmpStartY, float tmpWidth, float tmpHeight, String tmpReadyDesc) {
		mPic = tmpPic;
		startX = tmpStartX;
		startY = tmpStartY;
		width = tmpWidth;
		height = tmpHeight;
		
		mReady = tmpReadyDesc; 
	}
}
