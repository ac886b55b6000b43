/*
 * Generic holder for one value of type T, null until setData.
 */
package com.sj.jeondangi.util;

public class DsBase<T> {
	protected T mData = null;
	
	public void setData(T tmpData)
	{
		mData = tmpData;
	}
	
	public T getData()
	{
		return mData;
	}
}
