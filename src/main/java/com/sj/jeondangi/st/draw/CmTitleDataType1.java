/*
 * Two title strings, a color defaulting to white, and an image type of 0.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Color;

public class CmTitleDataType1 {
	public String mTitle1 = "";
	public String mTitle2 = "";
	public int mColor = Color.WHITE;
	public int mImgType = 0;
}
