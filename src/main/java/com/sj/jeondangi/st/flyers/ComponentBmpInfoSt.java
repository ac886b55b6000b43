/*
 * Bitmap component tagged COMPONENT_TYPE_BMP, holding an image link and name.
 */
package com.sj.jeondangi.st.flyers;

public class ComponentBmpInfoSt extends ComponentDefaultSt{
	
	public String mBgImgLink = "";
	public String mBgImgName = "";
	
	public ComponentBmpInfoSt(){
		mComponetType = COMPONENT_TYPE_BMP;
	}
}
