/*
 * Holds a free and a charge PrintItemSt, both null until set, plus an int length for each.
 */
package com.sj.jeondangi.st.item;

public class PrintItemList {
	public PrintItemSt mFreeItemSt = null;
	public PrintItemSt mChargeItemSt = null;
	
	public int mFreeItemLength = 0;
	public int mChargeItemLength = 0;
}
