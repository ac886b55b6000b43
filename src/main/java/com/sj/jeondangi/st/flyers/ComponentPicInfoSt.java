/*
 * Picture component tagged COMPONENT_TYPE_PIC with pixel width, height and top and left margins,
 * all starting at 0.
 */
package com.sj.jeondangi.st.flyers;

public class ComponentPicInfoSt extends ComponentDefaultSt {
	public int mWidthPx = 0;
	public int mHeightPx = 0;
	public int mMarginTopPx = 0;
	public int mMarginLeftPx = 0;
	
	public ComponentPicInfoSt(){
		mComponetType = ComponentDefaultSt.COMPONENT_TYPE_PIC;
	}
}
