/*
 * Request holder naming a list position (int -1) and a purchase sequence (string "-1").
 */
package com.sj.jeondangi.st.buy;

public class BuyOrderCancelRequestSt {
	public int mBuyListOrder = -1;
	public String mBuySeq = "-1";
}
