package com.sj.jeondangi.st.buy;

/**
 * mBuyListOrder starts at -1, while mCd starts at 1, unlike the -1 of BuyListResponseSt.
 */
public class BuyOrderCancelSt {
	public int mBuyListOrder = -1;
	public int mCd = 1;
	public String mMsg = "";
	public int mCancelState = 0;  // 주문 취소 및 결제 취소 상태
	public int mPprogress = 0;
}
