/*
 * Holds an int length limit for one image input entry, zero by default.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class ImgInputInfoSt extends OrderDefaultSt {
	public int mLimitLength = 0;
}
