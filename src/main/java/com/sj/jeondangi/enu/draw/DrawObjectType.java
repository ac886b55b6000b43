/*
 * Tells drawn objects (code 0) from bitmap objects (code 1) and converts a code back to its
 * constant.
 */
package com.sj.jeondangi.enu.draw;

public enum DrawObjectType 
{
	DRAW(0),
	BITMAP(1);
	
	int mValue = 0;
	private DrawObjectType ( int tmpValue)
	{
		mValue = tmpValue;
	}
	
	public int getValue()
	{
		return mValue;
	}
	
	public static DrawObjectType getInstance(int tmpInstanceIndex)
	{
		// Codes other than 0 and 1 give DRAW.
		DrawObjectType returnValue = DrawObjectType.DRAW;
		
		switch(tmpInstanceIndex)
		{
		case 0:
			returnValue = DrawObjectType.DRAW;
			break;
		case 1:
			returnValue = DrawObjectType.BITMAP;
			break;
		}

		return returnValue;
	}
}
