/*
 * Maps each drawing kind to a fixed integer code from 1 to 3 and back, so a kind can be stored or
 * passed as an int.
 */
package com.sj.jeondangi.enu;

public enum DrawType 
{
	TEXT(1),
	IMAGE(2),
	RECT(3);
	
	private int mValue;
	
	private DrawType ( int tmpValue )
	{
		this.mValue = tmpValue;
	}
	
	public int getValue()
	{
		return mValue;
	}
	
	public static DrawType getInstance(int tmpInstanceIndex)
	{
		// Codes outside 1 to 3 fall back to TEXT.
		DrawType returnValue = DrawType.TEXT;
		
		switch(tmpInstanceIndex)
		{
		case 1:
			returnValue = DrawType.TEXT;
			break;
		case 2:
			returnValue = DrawType.IMAGE;
			break;	
		case 3:
			returnValue = DrawType.RECT;
			break;
		}

		return returnValue;
	}
}
