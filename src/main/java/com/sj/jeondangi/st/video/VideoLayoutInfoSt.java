/*
 * Holds a video's left and top margins plus its width and height as floats, all zero by default.
 */
package com.sj.jeondangi.st.video;

public class VideoLayoutInfoSt {
	public float mMarginLeft = 0.0f;
	public float mMarginTop = 0.0f;
	public float mWidth = 0.0f;
	public float mHeight = 0.0f;
}
