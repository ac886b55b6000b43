/*
 * Holds a single message string on top of what OrderDefaultSt carries.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class MsgListSt extends OrderDefaultSt {
	public String mMsg = "";
}
