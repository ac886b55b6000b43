/*
 * Like CmPublisherType1 but with two phone number fields instead of one, plus shop name, address
 * and a map bitmap.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;

public class CmPublisherType2 {
	public String mShopName = "";
	public String mPhoneNum1 = "";
	public String mPhoneNum2 = "";
	public String mAddr = "";
	public Bitmap mAddrMap = null;
}
