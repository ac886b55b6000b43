/*
 * Record for one picture tied to a leaflet id, holding the image as raw bytes, as a bitmap and as
 * a URL, with ids, index and type defaulting to -1.
 */
package com.sj.jeondangi.st.flyers;

import android.graphics.Bitmap;

public class PicInfoColumnSt {

	public long mId = -1L;
	public long mLeafletId = -1L;
	public int mIndex = -1;
	public byte[] mPic = null;
	public Bitmap mPicBitmap = null;
	public String mPicUrl = "";
	public String mDesc1 = "";
	public String mDesc2 = "";
	public int mPicType = -1;
}
