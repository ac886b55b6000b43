/*
 * Shows stored leaflet images one per page, and page n uses the mImageFullName of list element n.
 * getItem passes that path both in the fragment arguments and through setImagePath.
 * instantiateItem sets the path again on whichever fragment it gets, records the fragment's tag by
 * position, and attaches the touch and tap listeners.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sj.jeondangi.frag.LeafletStorageViewFrg;
import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.st.LeafletStorageSt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeafletStoragePvAd extends FragmentPagerAdapter {

	View.OnTouchListener mOnTouchListener = null;
	Context mContext = null;
	ArrayList<LeafletStorageSt> mArrLeafletStorage = null;
	IOnTapListener mOnTapListener = null;
	private FragmentManager mFragmentManager;
	/**
	 * Position to fragment tag, filled in instantiateItem.
	 */
	private Map<Integer, String> mFragmentTags;

	public LeafletStoragePvAd(FragmentManager fm, Context tmpContext,
			ArrayList<LeafletStorageSt> tmpArrLeafletStorage,
			View.OnTouchListener tmpOnTouchLitener,
			IOnTapListener tmpOnTapListener) {

		super(fm);
		mFragmentManager = fm;

		mContext = tmpContext;
		mArrLeafletStorage = tmpArrLeafletStorage;
		mOnTouchListener = tmpOnTouchLitener;
		mOnTapListener = tmpOnTapListener;
		mFragmentTags = new HashMap<Integer, String>();

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super may return a fragment the manager kept instead of calling getItem, so the path and
		// listeners are applied again below.
		Object obj = super.instantiateItem(container, position);

		if (obj instanceof LeafletStorageViewFrg) {
			LeafletStorageViewFrg f = (LeafletStorageViewFrg) obj;

			f.setImagePath(mArrLeafletStorage.get(position).mImageFullName);
			String tag = f.getTag();
			mFragmentTags.put(position, tag);

			f.setImageOnTouchListener(mOnTouchListener);
			f.setImageOnTapListener(mOnTapListener);

		}

		return obj;
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces every page to be rebuilt on notifyDataSetChanged, so a replaced list shows its
		// new images.
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putString("CM_EXTRA_LEAFLET_IMAGE_FULL_NAME",
				mArrLeafletStorage.get(position).mImageFullName);

		LeafletStorageViewFrg f = (LeafletStorageViewFrg) Fragment.instantiate(
				mContext, LeafletStorageViewFrg.class.getName(), args);
		f.setImagePath(mArrLeafletStorage.get(position).mImageFullName);

		return f;
	}

	@Override
	public int getCount() {
		// The count is 0 while no list is set.
		int returnValue = 0;

		if (mArrLeafletStorage != null) {
			returnValue = mArrLeafletStorage.size();
		}

		return returnValue;
	}

	/**
	 * Replaces the list reference only; call notifyDataSetChanged to rebuild the pages.
	 */
	public void setData(ArrayList<LeafletStorageSt> tmpArrLeafletStorage) {
		mArrLeafletStorage = tmpArrLeafletStorage;
	}

}
