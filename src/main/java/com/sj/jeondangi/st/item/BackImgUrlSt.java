/*
 * Holds a background image's URL and its file path, both empty by default.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class BackImgUrlSt extends OrderDefaultSt {
	public String mUrl = "";
	public String mFilePath = "";
}
