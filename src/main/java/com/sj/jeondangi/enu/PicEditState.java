/*
 * Gives each photo edit state a fixed integer code, with NONE as 0, and converts a code back to
 * its state.
 */
package com.sj.jeondangi.enu;

/**
 * 사진 추가 편집의 상태
 */
public enum PicEditState
{
	ADD(1),
	EDIT(2),
	DELET(3),
	EXIST(4),
	NONE(0);
	
	private int value;
	
	PicEditState( int tmpValue )
	{
		this.value = tmpValue;
	}
	
	public int getValue()
	{
		return this.value;
	}
	public static PicEditState getInstance ( int tmpInstanceIndex )
	{
		// Any code other than 0 to 4 yields NONE, the same state as code 0.
		PicEditState returnValue = PicEditState.NONE;
		
		switch( tmpInstanceIndex )
		{
		case 0:
			returnValue = PicEditState.NONE;
			break;
		case 1:
			returnValue = PicEditState.ADD;
			break;
		case 2:
			returnValue = PicEditState.EDIT;
			break;
		case 3:
			returnValue = PicEditState.DELET;
			break;
		case 4:
			returnValue = PicEditState.EXIST;
			break;
		}
		
		return returnValue;
	}
}
