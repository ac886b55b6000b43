/*
 * Backs a list of notices that, when another page exists, ends with one extra row showing only a
 * "more" area wired to the caller's click listener. Read state lives in a map from notice sequence
 * to flag, and a notice whose sequence maps to 1 hides its new badge. addMsg swaps in a new notice
 * list and merges read flags, while setShowSeq marks one notice read. Neither calls
 * notifyDataSetChanged, so the caller must do so to redraw.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.NoticeSt;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeAd extends BaseAdapter {
	ArrayList<NoticeSt> mArrNotice = new ArrayList<NoticeSt>();
	Context mContext = null;
	int mIsNext = 0;
	int mListCount = 0;
	HashMap<Long, Integer> mNoticeShowList = null;
	
	View.OnClickListener mMoreClick = null;
	private LayoutInflater mInflater;
	
	public NoticeAd(Context tmpContext, ArrayList<NoticeSt> tmpArrNotice, int tmpIsNext, View.OnClickListener tmpClick
			, HashMap<Long, Integer> tmpNoticeShowList
			) {
		mContext = tmpContext;
		mInflater = LayoutInflater.from(tmpContext);
		mArrNotice = tmpArrNotice;
		mIsNext = tmpIsNext;
		mMoreClick = tmpClick;
		
		// The count is the number of notices plus one for the more row when mIsNext is 1; any
		// other value adds nothing.
		mListCount = mArrNotice.size();
		if(mIsNext == 1){
			++mListCount;
		}
		this.mNoticeShowList = tmpNoticeShowList;
	}
	
	/**
	 * Replaces the notice list outright instead of appending, so the list passed in must hold
	 * every notice to show. Read flags are merged, and incoming entries overwrite existing ones
	 * for the same sequence.
	 */
	public void addMsg(ArrayList<NoticeSt> tmpArrNotice, int tmpIsNext, HashMap<Long, Integer> tmpNoticeShowList) {
		mArrNotice = tmpArrNotice;
		mIsNext = tmpIsNext;
		mListCount = mArrNotice.size();
		if(mIsNext == 1){
			++mListCount;
		}
		
		if(mNoticeShowList == null){
			this.mNoticeShowList = tmpNoticeShowList;
		}else{
			Log.d("notice seq test", String.format("before orgList : %d, newList : %d", this.mNoticeShowList.size(), tmpNoticeShowList != null ? tmpNoticeShowList.size() : 0));
			if(tmpNoticeShowList != null){
				this.mNoticeShowList.putAll(tmpNoticeShowList);	
			}
		}
		
	}
	
	/**
	 * Creates the map on first use so that a mark is kept even when no map was supplied.
	 */
	public void setShowSeq(long tmpSeq) {
		if(mNoticeShowList != null){
			mNoticeShowList.put(tmpSeq, 1);	
		}else{
			mNoticeShowList = new HashMap<Long, Integer>();
			mNoticeShowList.put(tmpSeq, 1);
		}
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not a NoticeSt.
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
			arg1 = mInflater.inflate(R.layout.ad_notice, null);
			holder = new ViewHolder();

			holder.mTvTitle = (TextView) arg1.findViewById(R.id.tv_title);
			holder.mImgNew = (ImageView) arg1.findViewById(R.id.img_new);
			holder.mTvDate = (TextView) arg1.findViewById(R.id.tv_send_date);
			holder.mRlMoreArea = (RelativeLayout)arg1.findViewById(R.id.rl_more_area);
			// The listener is bound only when the row is first inflated, because recycled rows
			// keep it.
			holder.mRlMoreArea.setOnClickListener(mMoreClick);
			
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		Log.d("notice ad test", String.format("mIsNext : %d, mListCount : %d, arg0 : %d", mIsNext ,mListCount, arg0));
		// the extra last row is the "more" button when another page exists
		if(mListCount - 1 == arg0 && mIsNext == 1){
			holder.mRlMoreArea.setVisibility(View.VISIBLE);
			
		}else{
			// A recycled row may have shown the more area, so it is hidden again before the notice
			// fields are filled.
			holder.mRlMoreArea.setVisibility(View.GONE);
			holder.mTvTitle.setText(mArrNotice.get(arg0).mTitle);
			holder.mTvDate.setText(mArrNotice.get(arg0).mWriteDate);
			// The badge is hidden only when the sequence is present and mapped to exactly 1; a
			// missing key or any other value shows it.
			if(mNoticeShowList != null && mNoticeShowList.containsKey(mArrNotice.get(arg0).mSeq)
					&& mNoticeShowList.get(mArrNotice.get(arg0).mSeq) == 1){
				holder.mImgNew.setVisibility(View.GONE);	
			}else{
				holder.mImgNew.setVisibility(View.VISIBLE);	
			}
			
		}

		return arg1;
	}

	private class ViewHolder {
		TextView mTvTitle = null;
		TextView mTvDate = null;
		ImageView mImgNew = null;
		RelativeLayout mRlMoreArea = null;
	}

}
