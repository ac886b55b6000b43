package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * 이미지의 크기를 조정하기 위한 클래스
 *
 */
public class BitmapResize 
{

	public static Bitmap getThumbnail(String tmpPaht, int tmpWidth, int tmpHeight)
	{
		/* inJustDecodeBounds를 true로 두고 파일을 읽으면 bitmap을 메모리에 올리지 않고 사이즈와 같은 정보만 추출 할 수 있다.
		 * 그 정보로 inSampleSize에 적절한 수치를 부여하면 그 수치 만큼 이미지를 작게 해준다.*/
		BitmapFactory.Options tmpBit = new BitmapFactory.Options();
		tmpBit.inJustDecodeBounds = true;
		// If the file cannot be read, both sizes come back as -1, the factor stays 1 and the final
		// decode returns null.
		BitmapFactory.decodeFile(tmpPaht, tmpBit);
		
		int outHeight =	tmpBit.outHeight;
		int outWidth = tmpBit.outWidth;
		tmpBit.inPreferredConfig = Bitmap.Config.ARGB_8888;
		int sampleSize = 1;
	
		// The width check can replace the height-based factor. A 3000x2000 file in a 600x500 box
		// gives 4 from height, which leaves a width of 750, so the factor becomes
		// round(3000/600)=5. A factor is set only when a side exceeds the box, so it is never
		// below 1.
		if(outHeight > tmpHeight)
		{
			sampleSize = Math.round((float)outHeight / (float)tmpHeight);
		}
		int sampleW = outWidth  / sampleSize;
		
		if(sampleW > tmpWidth)
		{
			sampleSize = Math.round((float)outWidth / (float)tmpWidth);
		}
		
		Log.d("image info test", String.format("inSampleSize : %d", sampleSize)); 
		
		// The decoder may round this down to a power of two, so the result can still exceed the
		// box.
		tmpBit.inSampleSize = sampleSize;
				
		tmpBit.inJustDecodeBounds = false;
		
		return BitmapFactory.decodeFile(tmpPaht, tmpBit);
	}
	public static Bitmap getThumbnail(Bitmap tmpBitmap, int tmpWidth, int tmpHeight)
	{
		/* 비트맵의 크기로 inSampleSize를 계산한 다음, 비트맵을 jpeg 바이트 배열로 바꿔서
		 * 그 수치 만큼 작게 다시 디코딩한다.*/
		BitmapFactory.Options tmpBit = new BitmapFactory.Options();
		tmpBit.inJustDecodeBounds = true; 
		
		int outHeight = tmpBitmap.getHeight();
		int outWidth = tmpBitmap.getWidth();

		tmpBit.inPreferredConfig = Bitmap.Config.ARGB_8888;
				
		int sampleSize = 1;
	
		if(outHeight > tmpHeight)
		{
			sampleSize = Math.round((float)outHeight / (float)tmpHeight);
		}
		int sampleW = outWidth  / sampleSize;
		
		if(sampleW > tmpWidth)
		{
			sampleSize = Math.round((float)outWidth / (float)tmpWidth);
		}
						
		tmpBit.inSampleSize = sampleSize;
		
		tmpBit.inJustDecodeBounds = false;
		
		// The bitmap is encoded as JPEG at quality 100 and decoded again with the factor, so any
		// alpha is lost.
		byte[] arrReturn = ConvertBitmapToByteArr.bitmapToByteArray(tmpBitmap);
		return BitmapFactory.decodeByteArray(arrReturn, 0, arrReturn.length, tmpBit);
	}
}
