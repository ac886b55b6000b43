/*
 * Describes a payment type by index, name and limit date string, plus a list of MsgListSt messages
 * that starts empty.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

import java.util.ArrayList;

public class PaymentTypeSt extends OrderDefaultSt {
	public int mIndex = 0;
	public String mName = "";
	public String mLimitDate = "";
	public ArrayList<MsgListSt> mMsgList = new ArrayList<MsgListSt>();
}
