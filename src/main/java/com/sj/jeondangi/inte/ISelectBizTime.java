/*
 * Callback that reports a chosen business-hours range as from and to values.
 */
package com.sj.jeondangi.inte;

public interface ISelectBizTime {
	public void onSelectBizTime(int fromTime,int toTime);
}
