/*
 * Supplies mTimeListCount rows that have no backing data. The item and the id are both the
 * position, and each row shows a 1-based number inserted into a format string resource.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

public class BizTimeListAd extends BaseAdapter {
	
	private LayoutInflater mInflater; 
	Context mContext = null;
	int mTimeListCount = 0;
	
	private class ViewHolder{
		TextView mTvTime = null;
	}
	
	public BizTimeListAd(Context tmpContext, int tmpTimeListCount){
		mContext = tmpContext;
		mTimeListCount = tmpTimeListCount;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mTimeListCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if( convertView == null ) {
			convertView = (View) mInflater.inflate(R.layout.ad_biz_time_list, null);

			holder = new ViewHolder();
			holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time_list_value); // 시간
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Shifts the row number by one, so position 0 shows 1 and position 4 shows 5.
		holder.mTvTime.setText(String.format(mContext.getResources().getString(R.string.leaflet_preview_desc2_type2_format_1), position+1) );
		
		return convertView;
	}
}
