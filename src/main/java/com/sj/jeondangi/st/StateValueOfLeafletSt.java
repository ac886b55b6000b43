/*
 * Holds one leaflet's index string and its integer counters and flags, all zero on construction
 * except the distribute flag.
 */
package com.sj.jeondangi.st;

public class StateValueOfLeafletSt {
	public String		mLeafletIdx = "";
	public int			mGoodCount = 0;
	public int			mViewCount = 0;
	public int			mDownCount = 0;
	public int			mShareCount = 0;
	public int			mIsUpload = 0;
	public int			mReplyCount = 0;
	public int			mIsDistribute = 1;//Default 1
	
	public StateValueOfLeafletSt() {
		
	}
}
