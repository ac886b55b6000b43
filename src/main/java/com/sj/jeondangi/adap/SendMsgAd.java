/*
 * Backs a paged list of messages, each row showing sender title, contents and send date. When
 * another page exists, one extra final row shows only a "more" label. addMsg swaps in a new
 * message list and recomputes the row count. It does not call notifyDataSetChanged, so the caller
 * must do so.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ReceivedMsgSt;

import java.util.ArrayList;

public class SendMsgAd extends BaseAdapter {
	ArrayList<ReceivedMsgSt> mArrMsg = new ArrayList<ReceivedMsgSt>();
	Context mContext = null;
	int mIsNext = 0;
	int mListCount = 0;
	
	View.OnClickListener mMoreClick = null;
	private LayoutInflater mInflater;
	
	public SendMsgAd(Context tmpContext, ArrayList<ReceivedMsgSt> tmpArrMsg, int tmpIsNext, View.OnClickListener tmpClick) {
		mContext = tmpContext;
		mInflater = LayoutInflater.from(tmpContext);
		mArrMsg = tmpArrMsg;
		mIsNext = tmpIsNext;
		mMoreClick = tmpClick;
		
		// The row count is the number of messages plus one when mIsNext is 1. For example, 20
		// messages with a next page give 21 rows, and row 20 is the more row.
		mListCount = mArrMsg.size();
		if(mIsNext == 1){
			++mListCount;
		}
	}
	
	/**
	 * Replaces the list instead of appending, so it must be given every message to show.
	 */
	public void addMsg(ArrayList<ReceivedMsgSt> tmpArrMsg, int tmpIsNext) {
		mArrMsg = tmpArrMsg;
		mIsNext = tmpIsNext;
		mListCount = mArrMsg.size();
		if(mIsNext == 1){
			++mListCount;
		}
		
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;

		if (arg1 == null) {
			arg1 = mInflater.inflate(R.layout.ad_msg, null);
			holder = new ViewHolder();

			holder.mTvTitle = (TextView) arg1.findViewById(R.id.tv_sender);
			holder.mTvContents = (TextView) arg1.findViewById(R.id.tv_contents);
			holder.mTvDate = (TextView) arg1.findViewById(R.id.tv_send_date);
			holder.mTvMore = (TextView)arg1.findViewById(R.id.tv_more);
			// Bound only at inflation, because recycled rows keep the listener.
			holder.mTvMore.setOnClickListener(mMoreClick);
			
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		
		// the extra last row is the "more" button when another page exists
		if(mListCount - 1 == arg0 && mIsNext == 1){
			holder.mTvMore.setVisibility(View.VISIBLE);
		}else{
			// A recycled row may have shown the more label, so it is hidden before the message
			// fields are filled. On the more row the text fields are left unchanged.
			holder.mTvMore.setVisibility(View.GONE);
			holder.mTvTitle.setText(mArrMsg.get(arg0).mSenderTitle);
			holder.mTvContents.setText(mArrMsg.get(arg0).mDesc);
			holder.mTvDate.setText(mArrMsg.get(arg0).mSendDate);
		}

		return arg1;
	}

	private class ViewHolder {
		TextView mTvTitle = null;
		TextView mTvContents = null;
		TextView mTvDate = null;
		TextView mTvMore = null;
	}

}
