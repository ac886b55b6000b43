/*
 * Carries a leaflet key and a last-page marker, both starting empty.
 */
package com.sj.jeondangi.st;

public class RequestReplySt {
	public String		mLeafletKey = "";		// 전단 ID
	public String		mLastPage = "";			// 이전페이지
	
	public RequestReplySt() {
		
	}
}
