/*
 * Picture bitmap with two descriptions, a type defaulting to -1 and an index.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;

public class CmPicDataType1 {

	public Bitmap mPic = null;
	public String mDesc1 = "";
	public String mDesc2 = "";
	public int mPicType = -1;
	public int mPicIndex = 0;
}
