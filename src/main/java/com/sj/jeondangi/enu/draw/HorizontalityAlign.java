/*
 * Encodes horizontal alignment as integer codes 1 (left), 2 (center) and 3 (right), and converts a
 * code back to its alignment.
 */
package com.sj.jeondangi.enu.draw;

public enum HorizontalityAlign
{
	LEFT(1),
	CENTER(2),
	RIGHT(3);
	
	private int mValue; 
	
	private HorizontalityAlign ( int tmpValue )
	{
		this.mValue = tmpValue;
	}
	
	public int getValue()
	{
		return this.mValue;
	}
	
	public static HorizontalityAlign getInstance(int tmpInstanceIndex)
	{
		// Any code outside 1 to 3 resolves to LEFT.
		HorizontalityAlign returnValue = LEFT;
		
		switch(tmpInstanceIndex)
		{
		case 1:
			returnValue = LEFT;
			break;
		case 2:
			returnValue = CENTER;
			break;
		case 3:
			returnValue = RIGHT;
			break;
		}
		return returnValue;
	}
}
