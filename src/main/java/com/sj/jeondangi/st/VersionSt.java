/*
 * Holds version numbers for several kinds of content, each -1 until set, plus a language code that
 * starts empty.
 */
package com.sj.jeondangi.st;

public class VersionSt {
	public int					mMsgVer = -1;	// 메시지 버전
	public int					mCategoryVer = -1;	// 카테고리 버전
	public int					mAdVer = -1;		// 광고버전
	public int					mPrintItemVer = -1;
	public int					mBAckImgUrlVer = -1;
	public int					mNoticeVer = -1;
	public int					mBannerVer = -1;	//메인배너
	public int					mSubwayVer = -1;
	public String				mLangCd = "";
	
	public VersionSt() {
		
	}
}
