/*
 * Writes a Bitmap to a file in a directory, and decodes an image file back into a Bitmap. The
 * three write overloads differ only in format and quality: JPEG at 50, JPEG at a caller quality,
 * or any format and quality. Each creates the file, compresses into it and closes the stream in
 * finally. Errors are printed, not rethrown, so the File is returned whether or not anything was
 * written.
 */
package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ConvertBitmapWithFile 
{
	public static File getConvertBitmapToFile(String tmpDirectory, String tmpFileName, Bitmap tmpBitmap)
	{
		File returnValue = new File(tmpDirectory, tmpFileName);
		
		OutputStream out = null;
		try
		{
		
			// createNewFile returns false without error when the file exists; the FileOutputStream
			// then truncates it, so an existing file is overwritten.
			returnValue.createNewFile();
			out =new FileOutputStream(returnValue); 
			tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				if(out != null)
				{
					// The stream stays null when createNewFile or the FileOutputStream constructor
					// throws, hence the check.
					out.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return returnValue;
	
		

		}
	public static File getConvertBitmapToFile(String tmpDirectory, String tmpFileName, Bitmap tmpBitmap, int tmpQulity)
	{
		File returnValue = new File(tmpDirectory, tmpFileName);
		
		OutputStream out = null;
		try
		{
		
			returnValue.createNewFile(); 
			out =new FileOutputStream(returnValue);
			tmpBitmap.compress(Bitmap.CompressFormat.JPEG, tmpQulity, out);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				if(out != null)
				{
					out.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return returnValue;
	
		

		}
	public static Bitmap getBitmapFromFile(String tmpFileFullPath, int tmpQulity)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();			
			// The value is used as inSampleSize, a downsampling factor: 2 decodes a 1000x800 file
			// as 500x400. decodeFile gives null for a missing or undecodable file.
			options.inSampleSize = tmpQulity;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap returnValue = BitmapFactory.decodeFile(tmpFileFullPath, options);
			return returnValue;
		}
	public static File getConvertBitmapToFile(String tmpDirectory, String tmpFileName, Bitmap tmpBitmap, Bitmap.CompressFormat tmpCompressFormat, int tmpQulity)
	{
		File returnValue = new File(tmpDirectory, tmpFileName);
		
		OutputStream out = null;
		try
		{
		
			returnValue.createNewFile(); 
			out =new FileOutputStream(returnValue);
			// The format decides how quality is applied; PNG is lossless and ignores it.
			tmpBitmap.compress(tmpCompressFormat, tmpQulity, out);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				if(out != null)
				{
					out.close();
				}
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}
}
