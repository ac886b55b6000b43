/*
 * Encodes what a drag does to a drawn object, either moving it or resizing it from one of four
 * corners, as integer codes 0 to 5, and converts a code back to its action.
 */
package com.sj.jeondangi.enu.draw;

public enum DrawActionType 
{
	NONE(0),
	MOVE(1),
	RESIZE_LEFT_TOP(2),
	RESIZE_RIGHT_TOP(3),
	RESIZE_LEFT_BOTTOM(4),
	RESIZE_RIGHT_BOTTOM(5);
	
	int mValue = 0;
	private DrawActionType ( int tmpValue)
	{
		mValue = tmpValue;
	}
	
	public int getValue()
	{
		return mValue;
	}
	
	public static DrawActionType getInstance(int tmpInstanceIndex)
	{
		// Unknown codes fall back to MOVE, not NONE; only an explicit 0 gives NONE.
		DrawActionType returnValue = DrawActionType.MOVE;
		
		switch(tmpInstanceIndex)
		{
		case 0:
			returnValue = DrawActionType.NONE;
			break;
		case 1:
			returnValue = DrawActionType.MOVE;
			break;
		case 2:
			returnValue = DrawActionType.RESIZE_LEFT_TOP;
			break;
		case 3:
			returnValue = DrawActionType.RESIZE_RIGHT_TOP;
			break;
		case 4:
			returnValue = DrawActionType.RESIZE_LEFT_BOTTOM;
			break;
		case 5:
			returnValue = DrawActionType.RESIZE_RIGHT_BOTTOM;
			break;
		}

		return returnValue;
	}
}
