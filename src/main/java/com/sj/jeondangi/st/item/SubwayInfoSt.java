/*
 * Holds a subway station entry; mSeq and mEctrcCnt start at -1 and the strings start empty.
 */
package com.sj.jeondangi.st.item;

public class SubwayInfoSt {
	public int mSeq = -1;
	public String mLine = "";
	public String mLineName = "";
	public String mStation = "";
	public int mEctrcCnt = -1;
}
