/*
 * Shows replies in a list, one row per ReplyDataSt with its nickname, register date and message,
 * and no extra rows. Rows are recycled through a ViewHolder kept in the view's tag. View lookups
 * and font setup therefore run only when a row is first inflated.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ReplyDataSt;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class ReplyAdapter extends BaseAdapter {
	ArrayList<ReplyDataSt> mArrReplyData = new ArrayList<ReplyDataSt>();
	Context mContext = null;

	private LayoutInflater mInflater;
	
	public ReplyAdapter(Context tmpContext, ArrayList<ReplyDataSt> tmpArrReplyData) {
		mContext = tmpContext;
		mInflater = LayoutInflater.from(tmpContext);
		mArrReplyData = tmpArrReplyData;
	}

	@Override
	public int getCount() {
		return mArrReplyData.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the reply.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		Log.d("reply test", String.format("ReplyAdapter getView : %d", arg0));
		ViewHolder holder;

		if (arg1 == null) {
			Log.d("reply test", String.format("(arg1 == null) "));
			arg1 = mInflater.inflate(R.layout.ad_reply, null);
			holder = new ViewHolder();

			holder.mTvNickName = (TextView) arg1.findViewById(R.id.tv_nick_name);
			holder.mTvRegisterDate = (TextView) arg1.findViewById(R.id.tv_register_date);
			holder.mTvMsg = (TextView) arg1.findViewById(R.id.tv_msg);
			
			// On a Korean locale the message text uses a typeface loaded from assets and set bold.
			// This runs only at inflation, so recycled rows keep the font and each newly inflated
			// row loads the asset again.
			if(Util.isKorean(mContext)){
				Typeface dotumTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.typeface_typo_factor_m));
				holder.mTvMsg.setTypeface(dotumTypeface, Typeface.BOLD);        		
        	}
			
			arg1.setTag(holder);
		} else {
			Log.d("reply test", String.format("else "));
			holder = (ViewHolder) arg1.getTag();
		}

		
		// Text is set on every call because a recycled row still shows the previous reply.
		holder.mTvNickName.setText(mArrReplyData.get(arg0).mNickName);
		holder.mTvRegisterDate.setText(mArrReplyData.get(arg0).mRegisterDate);
		holder.mTvMsg.setText(mArrReplyData.get(arg0).mMsg);

		return arg1;
	}

	private class ViewHolder {
		TextView mTvNickName = null;
		TextView mTvRegisterDate = null;
		TextView mTvMsg = null;
	}

}
