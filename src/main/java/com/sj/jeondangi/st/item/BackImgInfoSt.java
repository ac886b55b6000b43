/*
 * Holds a background image's name plus a list of ImgInputInfoSt entries, which starts empty, not
 * null.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

import java.util.ArrayList;

public class BackImgInfoSt extends OrderDefaultSt {
	public String mName = "";
	public ArrayList<ImgInputInfoSt> mInputInfoList = new ArrayList<ImgInputInfoSt>();
}
