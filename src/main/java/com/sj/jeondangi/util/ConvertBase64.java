package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ConvertBase64 
{
	/* 비트맵 객체를 jpeg 이미지 스트림으로 변환 한 다음 이것을 다시 Base64 스트링 형식으로 변환
	 * 
	 */
	public static String getBase64ForByteOfJpg(byte[] tmpByte, int tmpCopressRate)
	{
		// Decodes the bytes, encodes them again as JPEG at the given quality, then as Base64 without line
		// breaks.
		Bitmap capture = ConvertBitmapToByteArr.byteArrayToBitmap(tmpByte);
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		capture.compress(Bitmap.CompressFormat.JPEG,tmpCopressRate,baos);
		byte[] bAthumblePic  = baos.toByteArray();
		return Base64.encodeToString(bAthumblePic, Base64.NO_WRAP);
		
	}
	
	public static String getBase64ForByteOfJpg(byte[] tmpByte)
	{
		// The bytes are encoded exactly as given, with no decoding or recompression.
		String returnValue = Base64.encodeToString(tmpByte, Base64.NO_WRAP);
		
		Log.d("insert pic test", String.format("pic is not null pic string size : %d", returnValue.length()));
		
		
		return returnValue ;
	}
	
	public static File getFilePathForByteOfJpg(byte[] tmpByte, int tmpCopressRate, String tmpPath, String tmpFileName)
	{
		Bitmap capture = ConvertBitmapToByteArr.byteArrayToBitmap(tmpByte);
				
		
		// Creates or overwrites the file. The File is returned even if writing failed.
		return ConvertBitmapWithFile.getConvertBitmapToFile(tmpPath, tmpFileName, capture, Bitmap.CompressFormat.JPEG, tmpCopressRate );
	}
	
}
