/*
 * Base fragment for the print-item steps. onAttach takes the host as both OnViewClick and
 * IParentWidthPrintPerView and rethrows ClassCastException if it is not. The back and OK listeners
 * and onResume all report mCurrentPageIndex, which subclasses set and which defaults to 0.
 */
package com.sj.jeondangi.frag.printitem;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.sj.jeondangi.inte.item.IParentWidthPrintPerView;
import com.sj.jeondangi.inte.item.OnViewClick;

public class CommonPrintItemFrag extends Fragment {

	protected OnViewClick                 mOnViewClick   = null;
	protected IParentWidthPrintPerView    mParentAction  = null;
	protected View mReturnView                           = null;
	protected int mCurrentPageIndex                      = 0;
	
	/**
	 * Package-private, so only subclasses in this package can wire it to a view.
	 */
	View.OnClickListener mBackClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnViewClick.onBackClick( mCurrentPageIndex );
		}
	};
	
	protected View.OnClickListener mOkClick = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			mOnViewClick.onOkClick( mCurrentPageIndex );
		}
	};
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	mOnViewClick   = (OnViewClick)activity;
        	mParentAction  = (IParentWidthPrintPerView)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
        Log.d("fragment life cycle test", "onAttach");
    }
	
	@Override
	public void onResume() {
		super.onResume();
		mOnViewClick.onFragResume( mCurrentPageIndex );
	}
}
