/*
 * Shows each account entry's bank name as one row of the ui_ad_quantity layout. The row's text
 * view is cached in a ViewHolder stored as the view's tag, so recycled rows skip the lookup.
 */
package com.sj.jeondangi.adap.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.AccountListSt;

import java.util.ArrayList;

public class AccountListAd extends BaseAdapter {
	//////////////////////////////////////////////////////
	// Variables
	/////////////////////////////////////////////////////
	ArrayList<AccountListSt> mAccountList = null;
	
	/////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////
	private LayoutInflater mInflater = null;
	Context mContext = null;
	public AccountListAd(Context tmpContext, ArrayList<AccountListSt> tmpQu){
		mContext = tmpContext;
		mAccountList = tmpQu;
		mInflater = LayoutInflater.from(tmpContext);
	}
	
	/////////////////////////////////////////////////////
	// Methods
	/////////////////////////////////////////////////////
	
	@Override
	public int getCount() {
		int returnValue = 0;

		// A null list yields zero rows.
		if(mAccountList!=null){
			returnValue = mAccountList.size();
		}

		return returnValue;
	}

	@Override
	public Object getItem(int position) {
		AccountListSt returnValue = null;
		// A null list, or a position at or past the list size, gives null instead of an item.
		if(mAccountList!=null && mAccountList.size()>position){
			returnValue = mAccountList.get(position);
		}
		
		return returnValue;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/////////////////////////////////////////////////////
	// ViewHolder
	/////////////////////////////////////////////////////
	private class ViewHolder{
		TextView mTvTitleTxt = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row inflates the layout; a recycled one takes its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ui_ad_quantity, null);
			holder = new ViewHolder();
			holder.mTvTitleTxt = (TextView)convertView.findViewById(R.id.tv_quantity);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The bank name is rewritten on each bind, replacing whatever a recycled row showed.
		holder.mTvTitleTxt.setText(mAccountList.get(position).mBank);
		
		return convertView;
	}
	
}
