/*
 * Pairs each shape kind (rectangle, oval and rounded rectangle) with an integer code from 1 to 3,
 * and converts a code back to its shape.
 */
package com.sj.jeondangi.enu.draw;

/**
 * 도형에 대한 enum
 *
 */
public enum ShapeType
{
	RECT(1),
	OVAL(2),
	ROUNDRECT(3);
	
	private int mValue;
	
	private ShapeType ( int tmpValue )
	{
		this.mValue = tmpValue;
	}
	
	public int getValue()
	{
		return this.mValue;
	}
	
	public static ShapeType getInstance(int tmpInstanceIndex)
	{
		// Unmatched codes, such as 0, give RECT.
		ShapeType returnValue = ShapeType.RECT;
		
		switch(tmpInstanceIndex)
		{
		case 1:
			returnValue = ShapeType.RECT;
			break;
		case 2:
			returnValue = ShapeType.OVAL;
			break;
		case 3:
			returnValue = ShapeType.ROUNDRECT;
			break;
		}
		return returnValue;
	}
}
