/*
 * Spinner adapter like BizTypeSpnAd, except that the constructor inserts a placeholder entry at
 * index 0 of the caller's own list. That entry takes its name from item_index_0 and has the code
 * "-1". Every real item therefore sits one position later, and selection position 0 means nothing
 * has been chosen. The count is taken after the insert and is not updated later.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ItemInfoSt;

import java.util.ArrayList;

public class ItemSpnAd extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList<ItemInfoSt> mArrPlaceInfo = null;
	int mArrPlaceInfoCnt = 0;
	TextView mHolderTextView = null;

	public ItemSpnAd(Context tmpContext, ArrayList<ItemInfoSt> tmpArrPlaceInfo) {
		mArrPlaceInfo = tmpArrPlaceInfo;
		inflater = (LayoutInflater) tmpContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A null list gets no placeholder and leaves the count at 0.
		if(mArrPlaceInfo != null) {
			ItemInfoSt itemSt = new ItemInfoSt();
			itemSt.mName = tmpContext.getString(R.string.item_index_0);
			itemSt.mCode = "-1";
			// This changes the list that was passed in, so giving the same list to a second
			// adapter adds a second placeholder.
			mArrPlaceInfo.add(0, itemSt); // Add Index 0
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
		
		// A position at or beyond the count captured at construction returns null instead of
		// reading the list.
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
