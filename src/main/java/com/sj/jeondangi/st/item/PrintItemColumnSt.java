/*
 * Holds one print item as flat columns, keeping its background, account, price and payment lists
 * as single strings; mFreeType starts at 1.
 */
package com.sj.jeondangi.st.item;

public class PrintItemColumnSt {
	public int mItemOrder = 0;
	public String mItemName = "";
	public String mLanguageCd = "";
	public String mDetailImgUrl = "";
	public String mQuickDesc = "";
	public int mBackImgType = 0;
	public int mFreeType = 1;
	public String mBackImgUrl = "";
	public String mBackImgList = "";
	public String mAccountList = "";
	public String mPriceList = "";
	public String mPaymentList = "";
}
