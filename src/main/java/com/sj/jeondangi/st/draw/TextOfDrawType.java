/*
 * Describes text placed in the inherited rectangle. It holds the string, a group name, typeface,
 * color, size, alignment, auto-size and multi-line flags, margin, paint style, bold setting and
 * stroke width.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.sj.jeondangi.enu.draw.HorizontalityAlign;
import com.sj.jeondangi.enu.draw.VerticalityAlign;

public class TextOfDrawType extends DrawTypeOfLeaflet {

	public String mText = "";
	public String mGroup = "";
	/**
	 * Null until set.
	 */
	public Typeface mTypeFace = null;
	public int mTxtColor = Color.BLACK;
	public float mTxtSize = 0;
	public HorizontalityAlign mHorizontalityAlig = HorizontalityAlign.CENTER;
	public VerticalityAlign mVerticalityAlig = VerticalityAlign.MIDDLE;
	public boolean mIsAutoTxtSize = false;
	public boolean mIsMultiLine = false;
	/**
	 * Margin starts at 20 and stroke width at 5, unlike the size field, which starts at 0.
	 */
	public float mMargin = 20;
	public Paint.Style mShapeStyle = Paint.Style.FILL_AND_STROKE;
	public int mTypefaceBolde = 0;
	public float mStrokWidth = 5;

}
