/*
 * Adds a bitmap, initially null, to the inherited position and size.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;

public class ImageOfDrawType extends DrawTypeOfLeaflet{
	
	public Bitmap mBp = null;

}
