/*
 * Lists plain strings as titles in rows of the ad_item_print_store layout, with the row views
 * cached through a ViewHolder kept in each view's tag. A chosen index is tracked apart from the
 * rows. setSelectedItem stores it without checking, and getSelectedItemId returns it only while it
 * lies inside the current list.
 */
package com.sj.jeondangi.adap.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

import java.util.ArrayList;

public class ItemListAd extends BaseAdapter {
	//////////////////////////////////////////////////////
	// Variables
	/////////////////////////////////////////////////////
	Context mContext = null;
	ArrayList<String> mItemList = new ArrayList<String>();
	/**
	 * -1 means no selection.
	 */
	int mSelectedItem = -1;
	String mLanguageCd = "";
	
	/////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////
	private LayoutInflater mInflater;
	public ItemListAd(Context tmpContext,ArrayList<String> tmpItemList){
		mContext = tmpContext;
		mInflater = LayoutInflater.from(mContext);
		mItemList = tmpItemList;
	}

	/////////////////////////////////////////////////////
	// Methods
	/////////////////////////////////////////////////////
	@Override
	public int getCount() {
		int returnValue = 0;
		
		// A null list yields zero rows.
		if(mItemList!=null){
			returnValue = mItemList.size();
		}
		
		return returnValue;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int const_position) {
		return const_position;
	}

	
	/////////////////////////////////////////////////////
	// ViewHolder
	/////////////////////////////////////////////////////
	private class ViewHolder {
		ImageView mRdoCheck = null;
		TextView mTvTitle = null;
		TextView mTvSubTitle = null;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Only a fresh row inflates the layout and looks up its views; a recycled one takes its
		// holder back from the tag.
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.ad_item_print_store, null);
			holder = new ViewHolder();
			holder.mRdoCheck = (ImageView)convertView.findViewById(R.id.img_point);
			holder.mTvTitle = (TextView)convertView.findViewById(R.id.tv_title);
			holder.mTvSubTitle = (TextView)convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Only the title is filled; the image and sub-title views found at inflation are never set
		// here.
		holder.mTvTitle.setText(mItemList.get(position));
		
		return convertView;
	}
	
	public void setSelectedItem(int tmpItemIndex){
		mSelectedItem = tmpItemIndex;
	}
	
	public long getSelectedItemId(){
		long returnValue = -1;
		// An index outside 0 to size-1 gives -1. For example, with three items, index 2 returns 2
		// but index 3 returns -1, and any index returns -1 when the list is null.
		if(mItemList!=null && mSelectedItem>-1 && mSelectedItem<mItemList.size()){
			returnValue = mSelectedItem;
		}
		return returnValue;
	}
}
