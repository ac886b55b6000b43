/*
 * Holds an order reply: mCode and mSeq start at -1, and both message strings start empty.
 */
package com.sj.jeondangi.st.item;

public class OrderResponseSt {
	public int mCode = -1;
	public String mMsg = "";
	public int mSeq = -1;
	public String mErrorMsg = "";
}
