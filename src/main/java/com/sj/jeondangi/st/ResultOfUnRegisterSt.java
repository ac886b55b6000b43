/*
 * Holds an unregister type, a code defaulting to 1, and a message.
 */
package com.sj.jeondangi.st;

public class ResultOfUnRegisterSt {
	public int			mUnRegisterType = 0;
	public int			mCd = 1;
	public String		mMsg = "";
	
	public ResultOfUnRegisterSt() {
		
	}
}
