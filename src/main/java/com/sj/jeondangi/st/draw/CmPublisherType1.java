/*
 * Publisher details: shop name, phone number, address and a map bitmap that starts null.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;

public class CmPublisherType1 {
	public String mShopName = "";
	public String mPhoneNum = "";
	public String mAddr = "";
	public Bitmap mAddrMap = null;
}
