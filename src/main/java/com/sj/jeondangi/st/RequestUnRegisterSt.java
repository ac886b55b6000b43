/*
 * Holds an unregister type, default 0, and a leaflet id that is -1 until set.
 */
package com.sj.jeondangi.st;

public class RequestUnRegisterSt {
	public int		mUnRegisterType = 0;
	public long		mLeafletId = -1;
	
	public RequestUnRegisterSt() {
		
	}
}
