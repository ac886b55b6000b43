/*
 * Plain holder for an account's bank, number and name, each empty by default.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class AccountListSt extends OrderDefaultSt {
	public String mBank = "";
	public String mNumber = "";
	public String mName = "";
}
