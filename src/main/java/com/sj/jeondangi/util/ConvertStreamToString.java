/*
 * Reads a whole stream as text in the platform default charset, and closes the stream in every
 * case.
 */
package com.sj.jeondangi.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConvertStreamToString {
	
	public static String getString(InputStream tmpInputStream)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(tmpInputStream));
		
		StringBuilder sb = new StringBuilder();
		
		String line = null;
		
		try
		{
			while((line = reader.readLine()) != null)
			{
				// Every line, the last included, gets a \n, so \r\n endings become \n and a
				// trailing newline is added.
				sb.append(line + "\n");
			}
		}
		catch(IOException e)
		{
			// After a read error, the text read so far is returned.
			e.printStackTrace();			
		}
		finally
		{
			try
			{
				tmpInputStream.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return sb.toString();
	}

}
