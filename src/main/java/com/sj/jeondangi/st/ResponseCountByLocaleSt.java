/*
 * Holds a result code and a count, both -1 until filled, and a per-locale list that starts empty.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class ResponseCountByLocaleSt {
	public int						mCode = -1;
	public String					mMsg = "";
	public int						mCnt = -1;
	public ArrayList<CountByLocaleSt>	mInfoHotPlace = new ArrayList<CountByLocaleSt>();
	
	public ResponseCountByLocaleSt() {
		
	}
}
