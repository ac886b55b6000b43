/*
 * Response holder with a result code defaulting to -1, a message, and a list of purchase entries.
 */
package com.sj.jeondangi.st.buy;

import java.util.ArrayList;

public class BuyListResponseSt {
	public int mCd = -1;
	public String mMsg = "";
	/**
	 * Stays null until assigned, so check it before iterating.
	 */
	public ArrayList<BuyListSt> mBuyList = null;
}
