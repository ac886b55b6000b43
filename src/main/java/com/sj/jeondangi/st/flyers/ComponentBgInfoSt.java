/*
 * Background component tagged COMPONENT_TYPE_BG, carrying a contents type and index plus an image
 * link and name.
 */
package com.sj.jeondangi.st.flyers;

public class ComponentBgInfoSt extends ComponentDefaultSt {
	public String mContentsType = "";
	public int mContentsIndex = 0;
	public String mBgImgLink = "";
	public String mBgImgName = "";
	
	public ComponentBgInfoSt(){
		mComponetType = COMPONENT_TYPE_BG;
	}
}
