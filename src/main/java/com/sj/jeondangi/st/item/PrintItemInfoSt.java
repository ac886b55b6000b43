/*
 * Groups a print item's name with its price, payment type, account and background image lists;
 * each list starts empty, so items can be added without a null check.
 */
package com.sj.jeondangi.st.item;

import com.sj.jeondangi.inherit.OrderDefaultSt;

import java.util.ArrayList;

public class PrintItemInfoSt extends OrderDefaultSt {
	public String mName = "";
	public ArrayList<PriceListSt> mPriceList = new ArrayList<PriceListSt>();
	public ArrayList<PaymentTypeSt> mPaymentTypeList = new ArrayList<PaymentTypeSt>();
	public ArrayList<AccountListSt> mAccountList = new ArrayList<AccountListSt>();
	public ArrayList<BackImgInfoSt> mBackImgList = new ArrayList<BackImgInfoSt>();
}
