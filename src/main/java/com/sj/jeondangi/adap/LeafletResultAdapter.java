/*
 * Pages through search-result leaflets, one LeafletResultViewFrg per position, with each page's id
 * taken from mArrSeq in the total-info object. getItem builds a new fragment and passes its index,
 * id and the result object as arguments. instantiateItem gets either that new fragment or one the
 * FragmentManager still holds, pushes the current data and listeners into it, and records its tag
 * under the position. The lookup and action methods find a live fragment through that tag map, so
 * they return null or do nothing for positions never instantiated.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sj.jeondangi.frag.LeafletResultViewFrg;
import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.st.ResultOfInfoIndexSt;
import com.sj.jeondangi.st.ResultOfInfoTotalSt;
import com.sj.jeondangi.st.TotalInfoOfLeafletSt;

import java.util.HashMap;
import java.util.Map;

public class LeafletResultAdapter extends FragmentPagerAdapter {

    ResultOfInfoTotalSt mSearchLeafletInfoSt = null;
    TotalInfoOfLeafletSt mTotalInfoOfLeafletSt = null;
    View.OnTouchListener mOnTouchListener = null;
    Context mContext = null;
    LeafletResultViewFrg.OnStateChanged mOnStateChanged = null;
    IOnTapListener mOnTapListener = null;
    private FragmentManager mFragmentManager;
    /**
     * Maps each position to its fragment tag and is filled only in instantiateItem. Entries are
     * not removed when pages are destroyed.
     */
    private Map<Integer, String> mFragmentTags;

    public LeafletResultAdapter(FragmentManager fm, Context tmpContext,
                                ResultOfInfoTotalSt tmpResultOfInfoSt, View.OnTouchListener tmpOnTouchLitener,
                                LeafletResultViewFrg.OnStateChanged tmpOnStateChanged,
                                IOnTapListener tmpOnTapListener, TotalInfoOfLeafletSt tmpTotalInfoOfLeafletSt) {
        super(fm);
        mFragmentManager = fm;
        mContext = tmpContext;
        mSearchLeafletInfoSt = tmpResultOfInfoSt;
        mOnTouchListener = tmpOnTouchLitener;
        mOnStateChanged = tmpOnStateChanged;
        mOnTapListener = tmpOnTapListener;
        mTotalInfoOfLeafletSt = tmpTotalInfoOfLeafletSt;
        mFragmentTags = new HashMap<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("leaflet info test", String.format("instantiateItem"));
        // super either reattaches a fragment the FragmentManager already has for this position or
        // calls getItem to make one.
        Object obj = super.instantiateItem(container, position);

        Log.d("total leaflet teset", String.format("instantiateItem :: seq : %d" +
                        " id : %s",
                position, mTotalInfoOfLeafletSt.mArrSeq.get(position)));

        if (obj instanceof LeafletResultViewFrg) {
            LeafletResultViewFrg f = (LeafletResultViewFrg) obj;
            // Called here as well as in getItem so that a reused fragment picks up data set after
            // it was first built.
            f.setData(mSearchLeafletInfoSt, position, mOnStateChanged,
                    mTotalInfoOfLeafletSt.mArrSeq.get(position));

            String tag = f.getTag();
            mFragmentTags.put(position, tag);

            f.setImageOnTouchListener(mOnTouchListener);
            f.setImageOnTapListener(mOnTapListener);
        }

        return obj;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes notifyDataSetChanged rebuild each page through
        // instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("leaflet info test", String.format("getItem"));
        Log.d("total leaflet teset",
                String.format("seq : %d id : %s", position,
                        mTotalInfoOfLeafletSt.mArrSeq.get(position)));

        LeafletResultViewFrg frg = null;

        // Positions at or beyond mArrSeq's size yield a null fragment.
        if (mTotalInfoOfLeafletSt != null
                && mTotalInfoOfLeafletSt.mArrSeq != null
                && mTotalInfoOfLeafletSt.mArrSeq.size() > position) {

            Bundle args = new Bundle();

            args.putInt("SP_EXTRA_PUBLISH_LEAFLET_INDEX", position);
            args.putString("SP_EXTRA_PUBLISH_LEAFLET_ID",
                    mTotalInfoOfLeafletSt.mArrSeq.get(position));
            args.putParcelable("SP_EXTRA_RESULT_SEARCH_LEAFLET",
                    mSearchLeafletInfoSt);

            frg = (LeafletResultViewFrg) Fragment.instantiate(mContext,
                    LeafletResultViewFrg.class.getName(), args);
            frg.setData(mSearchLeafletInfoSt, position, mOnStateChanged,
                    mTotalInfoOfLeafletSt.mArrSeq.get(position));
        }

        return frg;
    }

    @Override
    public int getCount() {
        // The count comes from mTotalCount, not from mArrSeq's size, and is 0 while no result is
        // set.
        int returnValue = 0;

        if (mSearchLeafletInfoSt != null) {
            returnValue = mSearchLeafletInfoSt.mTotalCount;
        }

        return returnValue;
    }

    public void setFlyersBitmap(int tmpIndex) {

        String tag = mFragmentTags.get(tmpIndex);
        // Only a fragment that is currently visible is told to set its bitmap; other positions are
        // skipped and logged.
        if (tag != null
                && ((LeafletResultViewFrg) mFragmentManager
                .findFragmentByTag(tag)).isVisible() == true) {
            Log.d("bg down test", String.format(
                    "run setFlyersBitmap tmpIndex : %d", tmpIndex));
            ((LeafletResultViewFrg) mFragmentManager.findFragmentByTag(tag))
                    .setFlyersBitmap();
        } else {
            Log.d("bg down test", String.format(
                    "not run setFlyersBitmap tmpIndex : %d", tmpIndex));
        }
    }

    public ResultOfInfoIndexSt getInfoStByIndex(int tmpIndex) {
        ResultOfInfoIndexSt returnValue = null;

        String tag = mFragmentTags.get(tmpIndex);
        if (tag != null) {
            returnValue = ((LeafletResultViewFrg) mFragmentManager
                    .findFragmentByTag(tag)).getInfoSt();
        }
        return returnValue;
    }

    public Bitmap getLeafletBitmapByIndex(int tmpIndex) {
        Bitmap returnValue = null;
        String tag = mFragmentTags.get(tmpIndex);
        if (tag != null) {
            returnValue = ((LeafletResultViewFrg) mFragmentManager
                    .findFragmentByTag(tag)).getLeafletBitmap();
        }
        return returnValue;
    }

    public Bitmap getShareLeafletBitmapByIndex(int tmpIndex) {
        Bitmap returnValue = null;
        String tag = mFragmentTags.get(tmpIndex);
        if (tag != null) {
            returnValue = ((LeafletResultViewFrg) mFragmentManager
                    .findFragmentByTag(tag)).getShareLeafletImage();
        }
        return returnValue;
    }

    public void AllClear() {

        // Pops every entry of the fragment manager's back stack, including the earliest.
        mFragmentManager.popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Swaps the reference only; pages show the new result after notifyDataSetChanged.
     */
    public void setData(ResultOfInfoTotalSt tmpResultOfInfoSt) {
        mSearchLeafletInfoSt = tmpResultOfInfoSt;
    }

    // the key list of a new search result; pages take their ids from it
    public void setTotalInfo(TotalInfoOfLeafletSt tmpTotalInfoOfLeafletSt) {
        mTotalInfoOfLeafletSt = tmpTotalInfoOfLeafletSt;
    }

    public void runCountAction(int tmpPosition, String tmpActionType) {

        String tag = mFragmentTags.get(tmpPosition);
        if (tag != null) {

            LeafletResultViewFrg tmpFrg = (LeafletResultViewFrg) mFragmentManager
                    .findFragmentByTag(tag);

            tmpFrg.runCountAction(tmpActionType);
        }
    }
}
