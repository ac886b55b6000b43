package com.sj.jeondangi.st.gcm;

/**
 * Plain holder for one push message; every field starts at zero or empty.
 */
public class GcmMsgSt {
	public int mGcmType = 0;	// 타입
	public long mSubSeq = 0;	// 시퀀스
	public int mGcmPush = 0;	// 행동
	public String mMsg = "";	// 메시지
	public int mMsgCnt = 0;		// 메시지 숫자
}
