/*
 * Splits a count of stored leaflets into pages of nine, each shown by an AllLeafletStorageFrg that
 * is told its starting offset and the total.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sj.jeondangi.frag.AllLeafletStorageFrg;

public class LeafletStorageAllPvAd extends FragmentPagerAdapter {

	Context mContext = null;
	View.OnTouchListener mOnTouchListener = null;
	int mPageCount = 0;
	int mMaxCount = 9;
	int mTotalCount = 0;
	private FragmentManager mFragmentManager;

	public LeafletStorageAllPvAd(FragmentManager fm, Context tmpContext,
			int tmpTotalCount, View.OnTouchListener tmpOnTouchLitener) {
		super(fm);
		mFragmentManager = fm;

		mContext = tmpContext;
		mTotalCount = tmpTotalCount;
		mOnTouchListener = tmpOnTouchLitener;

		// Ceiling division: 20 items give 20/9 = 2 remainder 2, so 3 pages; 18 items give 2 pages;
		// 0 items give 0 pages.
		mPageCount = mTotalCount / mMaxCount;

		if (mTotalCount % mMaxCount >= 1) {
			mPageCount++;
		}

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);

		if (obj instanceof AllLeafletStorageFrg) {
			AllLeafletStorageFrg f = (AllLeafletStorageFrg) obj;

			f.setImageOnTouchListener(mOnTouchListener);
			// Page n starts at offset 9*n, so page 2 starts at 18. This is set again here because
			// super may return a fragment kept from before.
			f.setData((mMaxCount * position), mTotalCount);
		}

		return obj;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {

		Bundle bundle = new Bundle();

		AllLeafletStorageFrg f = (AllLeafletStorageFrg) Fragment
				.instantiate(mContext,
						AllLeafletStorageFrg.class.getName());
		f.setData((mMaxCount * position), mTotalCount);
		f.setArguments(bundle);

		return f;
	}

	@Override
	public int getCount() {
		return mPageCount;
	}

	/**
	 * Recomputes the page count the same way as the constructor; the pager shows it after
	 * notifyDataSetChanged.
	 */
	public void setData(int tmpTotalCount) {
		mTotalCount = tmpTotalCount;
		mPageCount = mTotalCount / mMaxCount;

		if (mTotalCount % mMaxCount >= 1) {
			mPageCount++;
		}
	}
}
