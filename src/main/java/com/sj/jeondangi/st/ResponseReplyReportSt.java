/*
 * Holds a result code, -1 until set, a message and a leaflet key.
 */
package com.sj.jeondangi.st;

public class ResponseReplyReportSt {
	public int				mCode = -1;
	public String			mMsg = "";
	public String			mLeafletkey = "";
	
	public ResponseReplyReportSt() {
		
	}
}
