/*
 * Extends the support ViewPager so that any exception thrown by its touch handling is caught,
 * logged with its message and turned into a false result instead of reaching the caller.
 */
package com.sj.jeondangi.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ViewPagerByPhotoView extends ViewPager {

	public ViewPagerByPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerByPhotoView(Context context) {
        super(context);
    }
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
        try {
            returnValue = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        	Log.d("zoom pinch test", String.format("onInterceptTouchEvent -- e.msg : %s", e.getMessage()));
            returnValue = false;
        }
        return returnValue;
    }

	@SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
        try {
            returnValue = super.onTouchEvent(ev);
        } catch (Exception e) {
        	// A false result tells the framework that this event was not consumed.
        	Log.d("zoom pinch test", String.format("onTouchEvent -- e.msg : %s", e.getMessage()));
            returnValue = false;
        }
        return returnValue;
    }

}
