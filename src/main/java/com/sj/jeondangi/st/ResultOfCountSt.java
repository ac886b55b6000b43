/*
 * Holds a result code, -1 until set, an action type, a leaflet id and a total count.
 */
package com.sj.jeondangi.st;

public class ResultOfCountSt {
	public int			mCd = -1;
	public String		mMsg = "";
	public String		mActionType = "";
	public String		mLeafletId = "";
	public int			mTotalCount = 0;
	
	public ResultOfCountSt() {
		
	}
}
