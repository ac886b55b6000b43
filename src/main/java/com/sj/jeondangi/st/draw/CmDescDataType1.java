/*
 * Two description strings with a text color that defaults to white.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Color;

public class CmDescDataType1 {

	public String mDesc1 = "";
	public String mDesc2 = "";
	public int mColor = Color.WHITE;
}
