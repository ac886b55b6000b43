package com.sj.jeondangi.st;

/**
 * Plain request holder; every field starts as an empty string, never null.
 */
public class RequestReplyInsertSt {
	public String		mReplyLastIndex = "";	// 이전페이지
	public String		mLeafletKey = "";		// 전단 ID
	public String		mHp = "";				// 핸드폰번호(공백없음)
	public String		mDeviceId = "";			// 단말기고유번호
	public String		mMsg = "";				// 덧글내용
	
	public RequestReplyInsertSt() {
		
	}
}
