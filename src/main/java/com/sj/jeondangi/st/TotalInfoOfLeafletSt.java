/*
 * Holds a result code, -1 until set, a total count, and a list of sequence strings that starts
 * empty.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class TotalInfoOfLeafletSt {
	public int 					mCd = -1;
	public String				mMsg = "";
	public int					mTotalCount = 0;
	public ArrayList<String>	mArrSeq = new ArrayList<String>();
	
	public TotalInfoOfLeafletSt() {
		
	}
}
