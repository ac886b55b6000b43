package com.sj.jeondangi.st;

public class RequestParamsOfMember {
	public String			mHp = "";			// 핸드폰번호(공백없음)
	public String			mPn = "";			// 핸드폰모델명(단말기정보)
	public String			mPwd = "";			// 단말기고유번호
	/**
	 * Defaults to "app", the same default as ResultOfMemberJoinSt.mType.
	 */
	public String			mType = "app";		// app Beta etc...
	public String			mRecomand = "";		// 추천인 전화번호
	
	public RequestParamsOfMember() {
		
	}
}
