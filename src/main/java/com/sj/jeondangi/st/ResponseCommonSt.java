/*
 * Holds a result code, -1 until set, plus message and error text.
 */
package com.sj.jeondangi.st;

public class ResponseCommonSt {
	public int				mCode = -1;
	public String			mMsg = "";
	public String			mErrorMsg = "";	
	
	public ResponseCommonSt() {
		
	}
}
