package com.sj.jeondangi.st;

/**
 * Every field starts as an empty string, never null.
 */
public class UrlSt {
	public String				mHostName = "";
	public String				mHostUrl = "";		// Host URL
	public String				mType = "";			// 요청 방식
	public String				mVlaue = "";	
	public String				mExp = "";			// mVlaue 값의 설명
	public String				mMethod = "";
	
	public UrlSt() {
		
	}
}
