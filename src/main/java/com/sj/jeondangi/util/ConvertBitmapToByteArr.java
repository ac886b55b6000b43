/*
 * Converts between JPEG-encoded byte arrays and Bitmap objects. Every method returns null for null
 * input, and decoding also gives null when the bytes are not an image. The two encoders differ
 * only in quality: one fixes it at 100, the other takes it from the caller.
 */
package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ConvertBitmapToByteArr 
{
	/* 바이트 배열과 비트맵 이미지 사이를 변환 한다.
	 * 
	 */
	public static Bitmap byteArrayToBitmap(byte[] tmpByteArray)
	{
		Bitmap returnValue = null;
		
		if(tmpByteArray != null)
		{
			Log.d("pic test", String.format("ConvertBitmapToByteArr tmpByteArray not null"));
			
			// decodeByteArray returns null rather than throwing for bytes it cannot decode; the
			// branch below only logs which case happened.
			returnValue = BitmapFactory.decodeByteArray(tmpByteArray, 0, tmpByteArray.length);
			
			if(returnValue != null)
			{
				Log.d("pic test", String.format("ConvertBitmapToByteArr bitmap not null"));
				
			}
			else
			{
				Log.d("pic test", String.format("ConvertBitmapToByteArr bitmap null"));
			}							
		}
		return returnValue;	
	}
	
	public static byte[] bitmapToByteArray(Bitmap tmpBitmap)
	{
		byte[] returnValue = null;
		
		if(tmpBitmap != null)
		{
			ByteArrayOutputStream tmpOS = new ByteArrayOutputStream();
			tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tmpOS);
			returnValue = tmpOS.toByteArray();

		}

		return returnValue;
	}
	public static byte[] bitmapToByteArray(Bitmap tmpBitmap, int tmpQulity)
	{
		byte[] returnValue = null;
		
		if(tmpBitmap != null)
		{
			ByteArrayOutputStream tmpOS = new ByteArrayOutputStream();
			// JPEG quality runs from 0 to 100, and the whole compressed image is held in memory
			// before the array is returned.
			tmpBitmap.compress(Bitmap.CompressFormat.JPEG, tmpQulity, tmpOS);
			returnValue = tmpOS.toByteArray();

		}

		return returnValue;
	}
}
