/*
 * Shape component reusing the picture component's size and margins, and adding integer corner
 * radii, paint style, a shape kind that defaults to RECT, border and dash sizes and a color.
 */
package com.sj.jeondangi.st.flyers;

import android.graphics.Paint;

import com.sj.jeondangi.enu.draw.ShapeType;

public class ComponentShapeInfoSt extends ComponentPicInfoSt {
	
	public int mLeftTopRadius = 0;
	public int mRightTopRadius = 0;
	public int mLeftBottomRadius = 0;
	public int mRightBottomRadius = 0;
	
	public Paint.Style mShapeStyle = Paint.Style.FILL_AND_STROKE; 
	public ShapeType mShapeType = ShapeType.RECT;
	
	public int mBorderWidth = 0;
	public int mDashWidth = 0;
	public int mDashGap = 0;
	
	public int mColor = 0;

	/**
	 * Replaces the COMPONENT_TYPE_PIC set by the parent constructor with COMPONENT_TYPE_SHAPE.
	 */
	public ComponentShapeInfoSt() {
		mComponetType = COMPONENT_TYPE_SHAPE;
	}
}
