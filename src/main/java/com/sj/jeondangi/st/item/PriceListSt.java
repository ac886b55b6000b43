/*
 * Pairs a volume label string with an int price, zero by default.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class PriceListSt extends OrderDefaultSt {
	public String mVolume = "";
	public int mPrice = 0;
}
