package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

import java.util.ArrayList;

/**
 * Print item with display settings and the lists it owns. Every list starts empty rather than
 * null. mIsFreeType starts at 1, the same default as mFreeType in PrintItemColumnSt.
 */
public class PrintItemSt extends OrderDefaultSt {
	public String mName = "";
	/* 연관 파라미터
	 * 
	 * 1. languageCd
	 * 2. detailUrl
	 * 3. quickDesc
	 * 4. backImgType
	 * 5. isFreeType
	 * 6. backImgUrl
	 */
	
	// 언어 코드
	public String mLanguageCd = "";
	// 상세 이미지
	public String mDetailUrl = "";
	// 간단 설명
	public String mQuickDesc = "";
	// 배경 이미지 타입
	public int mBackImgType = 0;
	// 무료 타입 여부 
	public int mIsFreeType = 1;
	// 배경 이미지
	public String mBackImgUrl = "";
	// 배경 이미지 리스트
	public ArrayList<BackImgInfoSt> mBackImgList = new ArrayList<BackImgInfoSt>();
	// 은행 정보
	public ArrayList<AccountListSt> mAccountList = new ArrayList<AccountListSt>();
	// 가격 정보 리스트
	public ArrayList<PriceListSt> mPriceList = new ArrayList<PriceListSt>();
	// 결재 정보 리스트
	public ArrayList<PaymentTypeSt> mPaymentList = new ArrayList<PaymentTypeSt>();
}
