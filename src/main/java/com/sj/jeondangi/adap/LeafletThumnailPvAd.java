/*
 * Splits a flat list of leaflets into pages of nine for a fragment pager. The constructor turns
 * the total count into a page count and the offset of the last item within the final page. getItem
 * gives each AllLeafletFrg the inclusive start and end indexes of its slice in its arguments.
 * instantiateItem attaches the shared touch listener to every page fragment.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sj.jeondangi.frag.AllLeafletFrg;

import java.util.ArrayList;

public class LeafletThumnailPvAd extends FragmentPagerAdapter {

	ArrayList<String> mLeafletKeyList = null;
	Context mContext = null;
	View.OnTouchListener mOnTouchListener = null;
	int mPageCount = 0;
	int mMaxCount = 9;
	int mExtraCount = 0;
	private FragmentManager mFragmentManager;
	
	public LeafletThumnailPvAd(FragmentManager fm,  Context tmpContext, int tmpLeafletCount
			,View.OnTouchListener tmpOnTouchLitener
			) {
		super(fm);
		this.mFragmentManager = fm;
		mContext = tmpContext;
		mOnTouchListener = tmpOnTouchLitener;
		
		// For 20 leaflets, 20 / 9 gives 2 full pages with remainder 2, so a third page is added
		// and mExtraCount ends at 1. For 18 the remainder is 0, so it becomes 9 and then 8.
		mPageCount = tmpLeafletCount / mMaxCount;
		mExtraCount = tmpLeafletCount % mMaxCount;
		
		if(mExtraCount >= 1){
			mPageCount += 1;
		}else{
			// the last page is a full page
			mExtraCount = mMaxCount;
		}
		
		// offset of the last item on the last page
		mExtraCount -= 1;
		
		Log.d("all test", String.format("doInBackground -----tmpLeafletCount : %d, mPageCount : %d, mExtraCount : %d"
				, tmpLeafletCount, mPageCount, mExtraCount));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass may return a fragment the manager already holds instead of calling
		// getItem, so the listener is set here to cover both new and restored pages.
		Object obj = super.instantiateItem(container, position);

		if (obj instanceof AllLeafletFrg) {
			AllLeafletFrg f = (AllLeafletFrg) obj;
			f.setImageOnTouchListener(mOnTouchListener);
		}

		return obj;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		int startIndex = position * mMaxCount;
		
		AllLeafletFrg f = (AllLeafletFrg) Fragment.instantiate(mContext,
				AllLeafletFrg.class.getName());
		bundle.putInt("CM_EXTRA_LEAFLET_START_INDEX", startIndex);
		// With 20 leaflets, the last page (position 2) covers 18 to 19, while the other pages end
		// eight past their start.
		if(mPageCount-1 == position){
			bundle.putInt("CM_EXTRA_LEAFLET_END_INDEX", startIndex + mExtraCount);	
		}else{
			bundle.putInt("CM_EXTRA_LEAFLET_END_INDEX", startIndex + (mMaxCount - 1));
		}
		
		f.setArguments(bundle);
		return f;
	}

	@Override
	public int getCount() {
		return mPageCount;
	}

}
