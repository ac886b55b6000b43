/*
 * Holds a join result: a code and an id that are both -1 until set, a phone number, and a type.
 */
package com.sj.jeondangi.st;

public class ResultOfMemberJoinSt {
	public int		mCd = -1;
	public String	mMsg = "";
	public String	mPhonNum = "";
	public long		mId = -1;
	public String	mType = "app";
	
	public ResultOfMemberJoinSt() {
		
	}
}
