/*
 * Mutable record of one purchase entry. It holds identifiers, payment and product types, price and
 * volume, and order status as a code and as text. It also holds recipient details with the phone
 * number split into three parts, timestamps for each processing stage, shipping data and
 * subway-related strings.
 */
package com.sj.jeondangi.st.buy;

public class BuyListSt {
	public String mSeq = "";
	public String mBuySeq = "";
	public int mPaymentType = 1;
	public int mFreeType = 1;
	public String mName = "";
	public int mItemPrcie = 0;
	public int mItemVolume = 0;
	public int mOrderState = 0;  // 상품 주문 상태
	public String mOrderStateStr = "";
	public String mReceiveName = "";
	public String mReceiveAddr = "";
	public String mPhone1 = "";
	public String mPhone2 = "";
	public String mPhone3 = "";
	public String mPayTime = "";
	public String mAcceptTime = "";
	public String mTypeSettingTime = "";
	public String mOutPutTime = "";
	public String mOutPlaceTime = "";
	public String mOrderTime = "";
	public String mDeliveryCompleteTime = "";
	public String mInvoice = "";   // 송장번호
	public String mDeliveryName = "";  // 배송업체
	public String mSendMsg = "";
	public int mPrintCancelState = 1;
	public String mMsgPrintCancelRejection = "";
	/**
	 * Defaults to -1, which is outside any valid list index.
	 */
	public int mBuyListIndex = -1;
	public int mProductType = 0;
	public String mSubwayLine = "";
	public String mSubwayStation = "";
	public String mSubwayEctrc = "";
	public String mSubwayDate = "";
	public String mSubwayTime = "";
}
