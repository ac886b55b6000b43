/*
 * Binds purchase records to rows of a list, inflating the ad_buy_list layout once per row view and
 * caching its child views in a ViewHolder kept as the view's tag. The caller supplies the record
 * list and one click listener that every row's detail text shares. Each bind stores the row
 * position as that text's tag, so the listener can tell rows apart. Records of product type 3 or 4
 * are shown as distributions, which relabels three title/value pairs and reveals a time area; all
 * other records show name, order time and invoice. setDataSet only swaps the list reference, so
 * the view refreshes once the caller notifies the adapter.
 */
package com.sj.jeondangi.adap.buy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.buy.BuyListSt;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class BuyListAd extends BaseAdapter {
	//////////////////////////////////////////////////////
	// Variables
	/////////////////////////////////////////////////////
	Context mContext = null;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up on the next
	 * bind.
	 */
	ArrayList<BuyListSt> mBuyInfoList = null;
	/**
	 * Attached to each row's detail text when the row view is first inflated; it reads the clicked
	 * row from that view's tag.
	 */
	OnClickListener mDetailInfoClick = null;
	
	/////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////
	private LayoutInflater mInflater;
	public BuyListAd(Context tmpContext,ArrayList<BuyListSt> tmpBuyInfoList, OnClickListener tmpDetailInfoClick){
		mContext = tmpContext;
		mBuyInfoList = tmpBuyInfoList;
		mDetailInfoClick = tmpDetailInfoClick;
		mInflater = LayoutInflater.from(mContext);
	}

	/////////////////////////////////////////////////////
	// Methods
	/////////////////////////////////////////////////////
	public void setDataSet(ArrayList<BuyListSt> tmpBuyInfoList) {
		// Replaces the list without calling notifyDataSetChanged, so rows keep their old content
		// until the caller does.
		mBuyInfoList = tmpBuyInfoList;
	}
	
	@Override
	public int getCount() {
		int returnValue = 0;
		
		// A null list counts as empty, giving zero rows.
		if(mBuyInfoList!=null){
			returnValue = mBuyInfoList.size();
		}
		
		return returnValue;
	}

	@Override
	public Object getItem(int position) {
		Object returnValue = null;
		
		// With a null list the result is null rather than an item.
		if(mBuyInfoList!=null){
			returnValue = mBuyInfoList.get(position);
		}
		
		return returnValue;
	}

	@Override
	public long getItemId(int const_position) {
		// The row position doubles as the item id.
		return const_position;
	}

	/////////////////////////////////////////////////////
	// ViewHolder
	/////////////////////////////////////////////////////
	private class ViewHolder {
		TextView mTvService = null;
		TextView mTvOrderNum = null;
		TextView mTvIndexNum = null;
		TextView mTvNameValue = null;
		TextView mTvOrderTimeValue = null;
		TextView mTvStateValue = null;
		TextView mTvInvoiceValue = null;
		TextView mTvSendMsg = null;
		TextView mTvDetailInfo= null;
		TextView mTvDistributeTime = null;
		RelativeLayout mRlDistributeTimeArea = null;
		TextView mTitleIndex2= null;
		TextView mTitleIndex3= null;
		TextView mTitleIndex4= null;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child lookups cached; a recycled view reuses the holder from its tag.
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.ad_buy_list, null);
			holder = new ViewHolder();
			holder.mTvService = (TextView)convertView.findViewById(R.id.tv_service_value);
			holder.mTvOrderNum = (TextView)convertView.findViewById(R.id.tv_seq_value);
			holder.mTvIndexNum = (TextView)convertView.findViewById(R.id.tv_index);
			holder.mTvNameValue = (TextView)convertView.findViewById(R.id.tv_name_value);
			holder.mTvOrderTimeValue = (TextView)convertView.findViewById(R.id.tv_order_time_value);
			holder.mTvStateValue = (TextView)convertView.findViewById(R.id.tv_state_value);
			holder.mTvInvoiceValue = (TextView)convertView.findViewById(R.id.tv_invoice_value);
			holder.mTvDetailInfo = (TextView)convertView.findViewById(R.id.tv_detail_info);
			holder.mTvSendMsg = (TextView)convertView.findViewById(R.id.tv_send_msg);
			holder.mTvDistributeTime = (TextView)convertView.findViewById(R.id.tv_distribute_time_value);
			holder.mRlDistributeTimeArea = (RelativeLayout)convertView.findViewById(R.id.rl_distribute_time_area);
			holder.mTitleIndex2 = (TextView)convertView.findViewById(R.id.tv_name_title);
			holder.mTitleIndex3 = (TextView)convertView.findViewById(R.id.tv_order_time_title);
			holder.mTitleIndex4 = (TextView)convertView.findViewById(R.id.tv_invoice_title);
			// Set only here, once per inflated view, because recycled views keep the listener.
			holder.mTvDetailInfo.setOnClickListener(mDetailInfoClick);
			
			// The bold asset typeface for the index number is loaded only when Util.isKorean
			// holds, and only at inflation, so recycled rows keep the face they were created with.
			if(Util.isKorean(mContext)){
				Typeface waveSound =
						Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_dx_log_b));
				holder.mTvIndexNum.setTypeface(waveSound, Typeface.BOLD);
			}
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		if(mBuyInfoList.get(position)!=null)
		{
			// Shows a 1-based index; for example, position 0 displays 1.
			holder.mTvIndexNum.setText(String.valueOf(position+1));
			holder.mTvOrderNum.setText(mBuyInfoList.get(position).mSeq);
			holder.mTvSendMsg.setText(mBuyInfoList.get(position).mSendMsg);
			// The three titles are reset on every bind because a recycled view may come from a
			// distribution row whose titles were replaced below.
			holder.mTitleIndex2.setText(R.string.buy_list_name_title_txt);
			holder.mTitleIndex3.setText(R.string.buy_list_order_time_title_txt);
			holder.mTitleIndex4.setText(R.string.buy_list_invoice_title_txt);
			
			// ProductType 0 picks the service name by FreeType (2 -> type 1, 1 -> type 2)
			if(mBuyInfoList.get(position).mProductType == 1 || (mBuyInfoList.get(position).mProductType == 0 && mBuyInfoList.get(position).mFreeType == 2)){
				holder.mTvService.setText(R.string.item_name_type_1);
			}else if(mBuyInfoList.get(position).mProductType == 2 || (mBuyInfoList.get(position).mProductType == 0 && mBuyInfoList.get(position).mFreeType == 1)){
				holder.mTvService.setText(R.string.item_name_type_2);
			}else if(mBuyInfoList.get(position).mProductType == 3)
				holder.mTvService.setText(R.string.item_name_type_3);
			else if(mBuyInfoList.get(position).mProductType == 4)
				holder.mTvService.setText(R.string.item_name_type_4);
			
			// Products other than 3 and 4 take the order layout, and the distribution time area is
			// hidden again because a recycled row may have shown it.
			if(mBuyInfoList.get(position).mProductType!=3 && mBuyInfoList.get(position).mProductType != 4){  
				// Order state 0 with print cancel state 6 or 3 shows the print_cancel_state_albe
				// string in place of the record's own state text. For example, state 0 with cancel
				// state 5 falls through to mOrderStateStr.
				if(mBuyInfoList.get(position).mOrderState==0 && (mBuyInfoList.get(position).mPrintCancelState == 6 || mBuyInfoList.get(position).mPrintCancelState == 3)){
					holder.mTvStateValue.setText(mContext .getString(R.string.print_cancel_state_albe));
				}else{
					holder.mTvStateValue.setText(mBuyInfoList.get(position).mOrderStateStr);	
				}
				holder.mRlDistributeTimeArea.setVisibility(View.GONE);
				holder.mTvNameValue.setText(mBuyInfoList.get(position).mName);
				holder.mTvOrderTimeValue.setText(mBuyInfoList.get(position).mOrderTime);
				holder.mTvInvoiceValue.setText(mBuyInfoList.get(position).mInvoice);
			}else{	// type이 3, 4  전달
				
				if(mBuyInfoList.get(position).mOrderState==7){	// 전달완료
					holder.mTvStateValue.setText(R.string.distribute_complete);
				}else if(mBuyInfoList.get(position).mOrderState==-1){	// 취소
					holder.mTvStateValue.setText(R.string.distribute_cancel_txt);
				}else if(mBuyInfoList.get(position).mOrderState==-2){	// 전달반납
					holder.mTvStateValue.setText(R.string.distribute_return_txt);
				}else{	// 전달미완료
					holder.mTvStateValue.setText(R.string.distribute_not_complete);
				}
				// In the distribution layout the name slot holds the order time, the order-time
				// slot holds the place and the invoice slot holds the date, each with a matching
				// title.
				holder.mRlDistributeTimeArea.setVisibility(View.VISIBLE);
				holder.mTitleIndex2.setText(R.string.buy_list_order_time_title_txt);
				holder.mTitleIndex3.setText(R.string.buy_info_distribute_place_title_txt);
				holder.mTitleIndex4.setText(R.string.buy_info_distribute_date_title_txt);
				holder.mTvNameValue.setText(mBuyInfoList.get(position).mOrderTime);
				// The place format receives line, station and the mSubwayEctrc value as its three
				// arguments, in that order.
				holder.mTvOrderTimeValue.setText(
						String.format(mContext.getString(R.string.distribute_place_info_format),
										mBuyInfoList.get(position).mSubwayLine,
										mBuyInfoList.get(position).mSubwayStation,
										mBuyInfoList.get(position).mSubwayEctrc));
				holder.mTvInvoiceValue.setText(mBuyInfoList.get(position).mSubwayDate);
				holder.mTvDistributeTime.setText(mBuyInfoList.get(position).mSubwayTime);
			}
			
			// Stored on every bind, not just at inflation, so a reused view reports its current
			// row to the shared listener.
			holder.mTvDetailInfo.setTag(position);
		}
		
		return convertView;
	}
}
