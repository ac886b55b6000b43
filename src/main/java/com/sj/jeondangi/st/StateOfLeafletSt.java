/*
 * Holds a result code, -1 until set, message strings, a compare count, and a list of per-leaflet
 * state values that starts empty.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class StateOfLeafletSt {
	public int 							mCd = -1;
	public String						mMsg = "";
	public String						mHp = "";
	public String						mSendMsg = "";
	public String						mErrorMsg = "";
	public int							mCompareCount = 0;
	public ArrayList<StateValueOfLeafletSt> mArrStateValue = new ArrayList<StateValueOfLeafletSt>();
	
	public StateOfLeafletSt() {
		
	}
}
