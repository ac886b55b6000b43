/*
 * Gathers several kinds of content into one response object. Every nested object and collection is
 * created up front, so a new instance has empty but non-null parts and a code of -1 until filled.
 */
package com.sj.jeondangi.st;

import com.sj.jeondangi.st.item.BackImgUrlSt;
import com.sj.jeondangi.st.item.PrintItemColumnSt;
import com.sj.jeondangi.st.item.SubwayInfoSt;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseMsgSt {
	public int							mCode = -1;
	public String						mMsg = "";
	public int							mAppCode = 0;
	public String						mAppVersion = "";
	public MsgListSt					mMsgList = new MsgListSt();
	public ArrayList<CategoryListSt>	mCategoryList = new ArrayList<CategoryListSt>();
	public AdImageSt					mAdImageSt = new AdImageSt();
	/**
	 * A fresh VersionSt has every version number at -1 and an empty language code.
	 */
	public VersionSt					mVersionSt = new VersionSt();
	public ArrayList<PrintItemColumnSt>	mPrintItemList = new ArrayList<PrintItemColumnSt>();
	public ArrayList<BackImgUrlSt> 		mBackImgUrlList = new ArrayList<BackImgUrlSt>();
	/**
	 * Long keys map to Integer values, and the map starts empty.
	 */
	public HashMap<Long, Integer>		mNoticeList = new HashMap<Long, Integer>();
	public ArrayList<SubwayInfoSt>		mArrSubwayInfoSt = new ArrayList<SubwayInfoSt>();
	public String						mBannerLink = "";
	
	public ResponseMsgSt() {
		
	}
}
