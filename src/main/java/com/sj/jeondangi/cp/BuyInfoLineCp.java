/*
 * Binds one title/value row inside an already inflated layout. The constructor finds the two text
 * views under the given root and fills them, setInfo refills those same views later, and
 * getViewGroup returns the root so it can be added to a parent.
 */
package com.sj.jeondangi.cp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

public class BuyInfoLineCp {

	ViewGroup mViewGroup = null;
	Context mContext = null;
	TextView mTvTitle = null;
	TextView mTvDesc = null;

	public BuyInfoLineCp(ViewGroup tmpRoot, Context tmpContext, int tmpTitleResource, String tmpValue) {
		mContext = tmpContext;
		mTvTitle = (TextView) tmpRoot.findViewById(R.id.tv_title);
		mTvDesc = (TextView) tmpRoot.findViewById(R.id.tv_value);
		mViewGroup = tmpRoot;

		mTvTitle.setText(tmpTitleResource);
		mTvDesc.setText(tmpValue);
	}

	public void setInfo(int tmpTitleResource, String tmpValue) {
		mTvTitle.setText(tmpTitleResource);
		mTvDesc.setText(tmpValue);
	}

	public ViewGroup getViewGroup() {
		return mViewGroup;
	}
}
