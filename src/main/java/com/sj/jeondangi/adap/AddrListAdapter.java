/*
 * Fills address-list rows from a list of GeoPoint, showing each point's mMyunDong and mAddr in the
 * ad_addr layout. A null list gives zero rows and a null item, and every item id is 0. The list is
 * kept by reference, so changes the caller makes appear once the list view redraws.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.GeoPoint;

import java.util.ArrayList;

public class AddrListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater; 
	ArrayList<GeoPoint> mArrAddr = null;
	
	/**
	 * Caches a row's two text views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		TextView mTvMyundong = null;
		TextView mTvAddr = null;
	}
	
	public AddrListAdapter(Context tmpContext, ArrayList<GeoPoint> tmpArrAddr){
		mInflater = LayoutInflater.from(tmpContext);
		mArrAddr = tmpArrAddr;
	}

	@Override
	public int getCount() {
		int count = 0;
		if(mArrAddr != null) {
			count = mArrAddr.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		GeoPoint mGeoPoint = null;
		if( mArrAddr != null ) {
			mGeoPoint = mArrAddr.get(position);
		}
		return mGeoPoint;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder comes
		// back from the tag.
		if( convertView == null ) {
			convertView = (View) mInflater.inflate(R.layout.ad_addr, null); // <--Custom Layout

			holder = new ViewHolder();
			holder.mTvMyundong = (TextView) convertView.findViewById(R.id.tv_dongmyun); // 동
			holder.mTvAddr = (TextView) convertView.findViewById(R.id.tv_addr); // 주소
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Indexing the list directly relies on getCount having reported a nonzero size, so the
		// list is non-null here.
		holder.mTvMyundong.setText(mArrAddr.get(position).mMyunDong);
		holder.mTvAddr.setText(mArrAddr.get(position).mAddr);
		
		return convertView;
	}
}
