/*
 * Spinner adapter over a list of ItemInfoSt that shows each mName in the platform's dropdown item
 * layout. The count is taken once, in the constructor. Adding to or removing from the list
 * afterwards does not change getCount, and a null list gives zero entries. getItem returns null
 * for any position at or beyond that count.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.st.ItemInfoSt;

import java.util.ArrayList;

public class BizTypeSpnAd extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList<ItemInfoSt> mArrPlaceInfo = null;
	int mArrPlaceInfoCnt = 0;
	/**
	 * A scratch field that is overwritten on every getView call. Each row stores its own TextView
	 * in its tag, so the field holds only the view from the last call.
	 */
	TextView mHolderTextView = null;

	public BizTypeSpnAd(Context tmpContext, ArrayList<ItemInfoSt> tmpArrPlaceInfo) {
		mArrPlaceInfo = tmpArrPlaceInfo;
		inflater = (LayoutInflater) tmpContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(mArrPlaceInfo != null) {
			mArrPlaceInfoCnt = mArrPlaceInfo.size();
		}
	}

	@Override
	public int getCount() {
		return mArrPlaceInfoCnt;
	}

	@Override
	public Object getItem(int position) {
		
		ItemInfoSt returnValue = null;
		
		if( position < mArrPlaceInfoCnt ) {
			returnValue = mArrPlaceInfo.get(position);
		}else{
			return returnValue;
		}
		
		return returnValue;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemInfoSt data = mArrPlaceInfo.get(position);
		
		if(convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			mHolderTextView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(mHolderTextView);
		}else{
			mHolderTextView = (TextView) convertView.getTag();
		}

		mHolderTextView.setText(data.mName);
		
		return convertView;
	}
}
