/*
 * Base for flyer components. Subclass constructors such as the background and picture ones write
 * one of the type constants below into mComponetType, which otherwise stays 0.
 */
package com.sj.jeondangi.st.flyers;

import com.sj.jeondangi.inherit.OrderDefaultSt;

public class ComponentDefaultSt extends OrderDefaultSt {
	public int mComponetType = 0;
	
	/**
	 * Type codes 1 to 6 identifying which kind of component an instance is.
	 */
	public static final int COMPONENT_TYPE_BG = 1;
	public static final int COMPONENT_TYPE_PIC = 2;
	public static final int COMPONENT_TYPE_DESC = 3;
	public static final int COMPONENT_TYPE_SHAPE = 4;
	public static final int COMPONENT_TYPE_BORDER = 5;
	public static final int COMPONENT_TYPE_BMP = 6;
}
