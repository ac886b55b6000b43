/*
 * Mutable holder pairing an action type (default 1) with a leaflet category (default 0).
 */
package com.sj.jeondangi.st.action;

public class ActionParamSt {
	public int mActionType=1;
	public int mLeafletCategory = 0;
}
