/*
 * Decodes an image through a buffered wrapper of the stream, giving null for undecodable data; the
 * stream is left open.
 */
package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ConvertBitmpToInputStream {
	
	public static Bitmap inputStreamToBitmap(InputStream tmpInputStream)
	{
		BufferedInputStream bis ; 
		bis = new BufferedInputStream(tmpInputStream);
		return BitmapFactory.decodeStream(bis);
	}
}
