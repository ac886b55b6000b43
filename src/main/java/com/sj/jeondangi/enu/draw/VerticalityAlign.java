/*
 * Encodes vertical alignment as integer codes 1 (top), 2 (middle) and 3 (bottom), and converts a
 * code back to its alignment.
 */
package com.sj.jeondangi.enu.draw;

public enum VerticalityAlign
{
	TOP(1),
	MIDDLE(2),
	BOTTOM(3);
	
	private int mValue;
	
	private VerticalityAlign ( int tmpValue )
	{
		this.mValue = tmpValue;
	}
	
	public int getValue()
	{
		return this.mValue;
	}
	
	public static VerticalityAlign getInstance(int tmpInstanceIndex)
	{
		// A code outside 1 to 3, including 0, resolves to TOP.
		VerticalityAlign returnValue = VerticalityAlign.TOP;
		
		switch(tmpInstanceIndex)
		{
		case 1:
			returnValue = VerticalityAlign.TOP;
			break;
		case 2:
			returnValue = VerticalityAlign.MIDDLE;
			break;
		case 3:
			returnValue = VerticalityAlign.BOTTOM;
			break;
		}
		return returnValue;
	}
}
