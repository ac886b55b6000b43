/*
 * Mutable state for one drawable object. It holds a key, the object as an untyped reference, its
 * draw and action types, bounding rectangle and paint. It also holds sizes with minimums and
 * rates, resize targets, a margin and four corner bitmaps.
 */
package com.sj.jeondangi.st.draw;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sj.jeondangi.enu.draw.DrawActionType;
import com.sj.jeondangi.enu.draw.DrawObjectType;

public class DrawObjectInfoSt {
    public int mKey = -1;
    /**
     * Typed as Object, so any consumer has to cast it before use.
     */
    public Object mObject = null;
    public DrawObjectType mDrawType = DrawObjectType.DRAW;
    public DrawActionType mDrawActionType = DrawActionType.NONE;
    /**
     * Null until bounds are assigned.
     */
    public RectF mObjectInfo = null;
    public Paint mPaint = null;
    public float mWidth = 0;
    public float mHeight = 0;
    public float mMinWidth = 0;
    public float mMinHeidht = 0;
    public float mWidthRate = 0;
    public float mHeightRate = 0;
    public int mResizeWidth = 0;
    public int mResizeHeight = 0;
    public float mVertextWidthHeight = 0;
    public float mPaintMargin= 0;
    public Bitmap mBmpLeftTop = null;
    public Bitmap mBmpRightTop = null;
    public Bitmap mBmpLeftBottom = null;
    public Bitmap mBmpRightBottom = null;

}
