/*
 * Base position and size shared by the image, shape and text draw types.
 */
package com.sj.jeondangi.st.draw;

public class DrawTypeOfLeaflet {

	public float mX = 0;
	public float mY = 0;
	public float mWidth = 0;
	public float mHeight = 0;
	
}
