/*
 * Describes a shape drawn within the inherited position and size. It holds color, object size,
 * per-corner radii, a border with dash width and gap, paint style, shape kind, and horizontal and
 * vertical alignment.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Color;
import android.graphics.Paint;

import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.enu.draw.ShapeType;
import com.sj.jeondangi.enu.draw.VerticalityAlign;

public class ShapeOfDrawType extends DrawTypeOfLeaflet {

	/**
	 * These defaults are per-instance finals, while the matching fields below start at 0 rather
	 * than at these values.
	 */
	public final float DEFAULT_BORDER_WIDTH = 1;
	public final float DEFAULT_DASH_WIDTH = 5;
	public final float DEFAULT_DASH_GAP = 5;
	public final float DEFAULT_RADIUS = 30;
	
	public int mColor = Color.BLACK;
	public float mObjWidth = 0;
	public float mObjHeight = 0;
	public float mLeftTopRadius = 0;
	public float mLeftBottomRadius = 0;
	public float mRightTopRadius = 0;
	public float mRightBottomRadius = 0;
	public float mBorderWidth = 0;
	public float mBorderDashWidth = 0;
	public float mBorderDashGap = 0;
	public Paint.Style mShapeStyle = Paint.Style.FILL_AND_STROKE;
	public ShapeType mShapeType = ShapeType.ROUNDRECT;
	public HorizontalityAlign mHorizontalityAlig = HorizontalityAlign.CENTER;
	public VerticalityAlign mVerticalityAlig = VerticalityAlign.MIDDLE;
}
