/*
 * Fills one numbered message row. The constructor finds the number and message views, sets the
 * index as the number text and the message as the body, and keeps the root view for getViewGroup.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

public class MyPageMsgCp {
	ViewGroup mViewGroup = null;
	Context mContext = null;
	TextView mTvMsgNum = null;
	TextView mTvMsg = null;
	
	public MyPageMsgCp(ViewGroup tmpRoot, Context tmpContext, int tmpIndex, String tmpMsg) {
		mContext = tmpContext;
		mTvMsgNum = (TextView)tmpRoot.findViewById(R.id.tv_num);
		mTvMsg = (TextView)tmpRoot.findViewById(R.id.tv_msg);
		
		mViewGroup = tmpRoot;
		
		// The asset typeface is applied in bold to both views only when Util.isKorean returns
		// true; otherwise the layout's font stays.
		if(Util.isKorean(mContext)) {
			Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
			mTvMsgNum.setTypeface(myTypeface, Typeface.BOLD);
			mTvMsg.setTypeface(myTypeface, Typeface.BOLD);
		}
		
		// An index of 3 is shown as "3.".
		mTvMsgNum.setText(String.format("%d.", tmpIndex));
		mTvMsg.setText(tmpMsg);
	}
	
	public ViewGroup getViewGroup() {
		return mViewGroup;
	}
}
