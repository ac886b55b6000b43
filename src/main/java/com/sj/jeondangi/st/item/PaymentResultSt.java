/*
 * Holds two strings, mCd starting as "00" and a message starting empty.
 */
package com.sj.jeondangi.st.item;

public class PaymentResultSt {
	public String mCd = "00";
	public String mMsg = "";
}
