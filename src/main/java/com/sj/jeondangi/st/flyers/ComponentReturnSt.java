/*
 * Result that groups one background component, created up front, with a list of other components
 * that starts empty.
 */
package com.sj.jeondangi.st.flyers;

import java.util.ArrayList;

public class ComponentReturnSt {

	public ComponentBgInfoSt mBgInfoSt = new ComponentBgInfoSt();

	public ArrayList<ComponentDefaultSt> mComponentList = new ArrayList<ComponentDefaultSt>();

}
