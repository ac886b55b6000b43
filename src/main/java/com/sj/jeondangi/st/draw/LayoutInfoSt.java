/*
 * Layout width, height and font size, all starting at zero.
 */
package com.sj.jeondangi.st.draw;

public class LayoutInfoSt {

	public float mLayoutWidth = 0;
	public float mLayoutHeight = 0;
	public float mFontSize = 0;
}
