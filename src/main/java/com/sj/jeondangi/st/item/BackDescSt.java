/*
 * Plain holder pairing an int order with a description string.
 */
package com.sj.jeondangi.st.item;

public class BackDescSt {
	public int mOrder = 0;
	public String mDesc = "";
}
