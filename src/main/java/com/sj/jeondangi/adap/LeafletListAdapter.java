/*
 * Binds rows of a leaflet list from a Cursor and wires each row's delete, publish and reply
 * controls to listeners supplied by the caller. Columns are read by fixed index. newView inflates
 * a row once, caches its TextViews in a ViewHolder, and sets typefaces and the delete and publish
 * listeners. bindView then refills that holder for each cursor row. While binding, the adapter
 * stores a LeafletInfoOfListSt under the row's cursor position and puts the same position in the
 * clickable views' tags, so a caller can map a click back to its leaflet through getLeafletId.
 */
package com.sj.jeondangi.adap;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.prf.CategoryNamePrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

import java.util.HashMap;

public class LeafletListAdapter extends CursorAdapter {

	View.OnClickListener mDeleteClick = null;
	View.OnClickListener mPublishClick = null;
	View.OnClickListener mReplyClick = null;

	String mSearchServer = "";

	/**
	 * Keyed by cursor position and filled only by bindView. Positions not yet bound have no entry,
	 * and an entry is overwritten whenever its row is bound again.
	 */
	HashMap<Integer, LeafletInfoOfListSt> mArrLeafletId;

	/**
	 * This constructor is the one that creates the position map, stores the three click listeners
	 * and builds the search link prefix.
	 */
	@SuppressWarnings("deprecation")
	public LeafletListAdapter(Context context, Cursor c,
			View.OnClickListener tmpDeleteClick,
			View.OnClickListener tmpPublishClick,
			View.OnClickListener tmpReplyClick) {
		super(context, c);
		mArrLeafletId = new HashMap<>();

		mDeleteClick = tmpDeleteClick;
		mPublishClick = tmpPublishClick;
		mReplyClick = tmpReplyClick;

		// Prefix of the search link; bindView appends each uploaded row's upload index to it.
		mSearchServer = ApiUrlContantsValue.getApiUrl(mContext,
				0, "search", "", -1);
	}

	public LeafletListAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@SuppressWarnings("deprecation")
	public LeafletListAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();

		// Columns are read by fixed index, so the cursor's query must keep this column order.
		String uploadIdx = cursor.getString(10);
		int itemPosition = cursor.getPosition();

		LeafletInfoOfListSt returnValue = new LeafletInfoOfListSt();
		returnValue.mLeafletId = cursor.getLong(11);
		returnValue.mLeafletType = cursor.getInt(13);

		// 업로드 여부를 확인한다
		if (cursor.getInt(4) >= 1) {
			returnValue.mIsUpload = true;
		} else {
			returnValue.mIsUpload = false;
		}

		// 리스트 포지션별 레플릿 정보를 가지고 있는다.
		mArrLeafletId.put(itemPosition, returnValue);

		// The info object went into the map before mBizType is set here; the map holds the same
		// reference, so getLeafletId still sees this value.
		int bizTypeIndex = cursor.getInt(1);
		returnValue.mBizType = bizTypeIndex;

		String leafletTitle = cursor.getString(2);
		int totalCount = cursor.getInt(6);
		int todayCount = cursor.getInt(7);
		int downCount = cursor.getInt(8);
		int starCount = cursor.getInt(9);
		int replyCount = cursor.getInt(14);

		String bizTypeName = CategoryNamePrf.getCategoryName(mContext,
				bizTypeIndex);

		if (bizTypeName == null) {
			bizTypeName = "";
		}

		// The overrides are checked in order. A row with biz type -6 or -7 keeps the shop or
		// delivery title even if its leaflet type is coupon, and a coupon row with biz type 28
		// shows the coupon text rather than the fun label. Any other row keeps the category name,
		// or "" when none was found.
		if (bizTypeIndex == -6) {
			bizTypeName = mContext
					.getString(R.string.create_leaflet_shop_tab_title);

		} else if (bizTypeIndex == -7) {
			bizTypeName = mContext
					.getString(R.string.create_leaflet_delivery_tab_title);

		} else if (returnValue.mLeafletType == mContext.getResources()
				.getInteger(R.integer.tag_leaflet_type_coupon)) {
			bizTypeName = mContext
					.getString(R.string.leaflet_type_coupon_txt);

		} else if (bizTypeIndex == 28) {
			bizTypeName = mContext
					.getString(R.string.individual_leaflet_fun);

		}

		// Drops the first two characters of column 12; the value needs at least two characters or
		// substring throws.
		String editTime = cursor.getString(12)
				.substring(
						2,
						cursor.getString(12).length());

		viewHolder.mTvIndex.setText(uploadIdx);
		viewHolder.mTvTitle.setText(leafletTitle);
		viewHolder.mTvDate.setText(editTime);
		viewHolder.mTvBizType.setText(bizTypeName);
		viewHolder.mTvTotalCount.setText(String.format("%d", totalCount));
		viewHolder.mTvTodayCount.setText(String.format("%d", todayCount));
		viewHolder.mTvStarCount.setText(String.format("%d", starCount));
		viewHolder.mTvDownCount.setText(String.format("%d", downCount));
		viewHolder.mTvReplyCount.setText(String.format("%d", replyCount));

		// Tags are rewritten on every bind because row views are recycled. The delete and publish
		// listeners, set once in newView, read the current position from these tags.
		viewHolder.mTvDell.setTag(itemPosition);
		viewHolder.mTvRegister.setTag(itemPosition);

		if (returnValue.mIsUpload) {
			viewHolder.mTvRegister
					.setBackgroundResource(R.drawable.leaflet_upload_coplete);
			viewHolder.mTvRegister.setTextColor(ContextCompat.getColor(
					mContext,R.color.txt_color_white));
			viewHolder.mTvRegister.setText(mContext.getResources().getString(
				R.string.my_page_register));

			// Plain concatenation: prefix P and upload index 12 give "P12".
			String searchServerUrl = String
					.format("%s%s", mSearchServer, uploadIdx);

			SpannableString content = new SpannableString(searchServerUrl);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

			viewHolder.mTvSearchUrl.setText(content);
			// The plain URL string goes into the tag so mUrlClick can open it without reading the
			// underlined text.
			viewHolder.mTvSearchUrl.setTag(searchServerUrl);
			viewHolder.mTvSearchUrl.setOnClickListener(mUrlClick);
		} else {
			viewHolder.mTvRegister
					.setBackgroundResource(R.drawable.selector_upload_not_complete);
			viewHolder.mTvRegister
					.setTextColor(ContextCompat.getColor(
							mContext, R.color.color_my_page_btn));
			viewHolder.mTvRegister.setText(mContext.getResources().getString(
				R.string.my_page_register));

			// Clearing the text and listener stops a recycled row from keeping the link of an
			// uploaded row bound earlier.
			viewHolder.mTvSearchUrl.setText("");
			viewHolder.mTvSearchUrl.setOnClickListener(null);
		}

		viewHolder.mTvComment.setTag(itemPosition);
		viewHolder.mTvComment.setOnClickListener(mReplyClick);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();

		View view = LayoutInflater.from(context).inflate(
				R.layout.ad_leaflet_list, parent, false);

		viewHolder.mTvIndex = (TextView) view.findViewById(R.id.tv_index);
		viewHolder.mTvTitle = (TextView) view
				.findViewById(R.id.tv_leaflet_title);
		viewHolder.mTvDate = (TextView) view.findViewById(R.id.tv_date);
		viewHolder.mTvBizType = (TextView) view.findViewById(R.id.tv_biz_type);
		viewHolder.mTvRegister = (TextView) view.findViewById(R.id.tv_update);
		viewHolder.mTvDell = (TextView) view.findViewById(R.id.tv_del);
		viewHolder.mTvTotalCountTitle = (TextView) view
				.findViewById(R.id.tv_total);
		viewHolder.mTvTodayTitle = (TextView) view.findViewById(R.id.tv_today);
		viewHolder.mTvStarTitle = (TextView) view.findViewById(R.id.tv_star);
		viewHolder.mTvDownTitle = (TextView) view.findViewById(R.id.tv_dl);
		viewHolder.mTvReplyCntTitle = (TextView) view
				.findViewById(R.id.tv_reply);
		viewHolder.mTvTotalCount = (TextView) view
				.findViewById(R.id.tv_total_value);
		viewHolder.mTvTodayCount = (TextView) view
				.findViewById(R.id.tv_today_value);
		viewHolder.mTvStarCount = (TextView) view
				.findViewById(R.id.tv_star_value);
		viewHolder.mTvDownCount = (TextView) view.findViewById(R.id.tv_dl_value);
		viewHolder.mTvReplyCount = (TextView) view
				.findViewById(R.id.tv_reply_value);

		viewHolder.mTvComment = (TextView) view
				.findViewById(R.id.tv_move_description);

		viewHolder.mTvSearchUrl = (TextView) view
				.findViewById(R.id.tv_web_url_txt);

		// Asset typefaces are applied only when Util.isKorean is true; otherwise the layout's
		// fonts stay. Both typefaces are created again for every inflated row.
		if (Util.isKorean(mContext)) {
			Typeface waveSound = Typeface.createFromAsset(
					mContext.getAssets(),
					mContext.getString(R.string.typeface_dx_log_b));

			Typeface dotum = Typeface.createFromAsset(
					mContext.getAssets(),
					mContext.getString(R.string.typeface_typo_factor_m));

			viewHolder.mTvIndex.setTypeface(waveSound, Typeface.BOLD);
			viewHolder.mTvDate.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvBizType.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvTotalCountTitle.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvTodayTitle.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvStarTitle.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvDownTitle.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvReplyCntTitle.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvDell.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvRegister.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvTotalCount.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvTodayCount.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvStarCount.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvDownCount.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvReplyCount.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvComment.setTypeface(dotum, Typeface.BOLD);
			viewHolder.mTvSearchUrl.setTypeface(dotum, Typeface.BOLD);

		}

		// Set once per inflated view; the clicked row is identified by the position tag that
		// bindView writes.
		viewHolder.mTvDell.setOnClickListener(mDeleteClick);
		viewHolder.mTvRegister.setOnClickListener(mPublishClick);

		// bindView casts this holder back out of the tag when the view is reused.
		view.setTag(viewHolder);

		return view;
	}

	/**
	 * Returns the info stored for a cursor position, or null when that position has not been bound
	 * yet.
	 */
	public LeafletInfoOfListSt getLeafletId(int tmpIndex) {
		LeafletInfoOfListSt returnValue = null;

		if (mArrLeafletId.containsKey(tmpIndex)) {
			returnValue = mArrLeafletId.get(tmpIndex);
			Log.d("leaflet type test",
					String.format(
							"getLeafletId -----  index : %d, type :%d",
							tmpIndex,
							returnValue.mLeafletType));
		}

		return returnValue;
	}

	private class ViewHolder {
		TextView mTvIndex = null;
		TextView mTvTitle = null;
		TextView mTvDate = null;
		TextView mTvBizType = null;
		TextView mTvRegister = null;
		TextView mTvDell = null;
		TextView mTvTotalCountTitle = null;
		TextView mTvTodayTitle = null;
		TextView mTvStarTitle = null;
		TextView mTvDownTitle = null;
		TextView mTvReplyCntTitle = null;
		TextView mTvTotalCount = null;
		TextView mTvTodayCount = null;
		TextView mTvStarCount = null;
		TextView mTvDownCount = null;
		TextView mTvReplyCount = null;
		TextView mTvComment = null;
		TextView mTvSearchUrl = null;
	}

	/**
	 * Per-row snapshot handed to callers. The defaults of -1 mean id and type were not read;
	 * mIsRestore is never set in this adapter.
	 */
	public class LeafletInfoOfListSt {
		public long mLeafletId = -1;
		public int mLeafletType = -1;
		public int mBizType = 0;
		public boolean mIsUpload = false;
		public boolean mIsRestore = false;
	}

	/**
	 * Opens the URL held in the clicked view's tag with an ACTION_VIEW intent; an empty tag starts
	 * nothing.
	 */
	View.OnClickListener mUrlClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag = String.valueOf(v.getTag());
			Log.d("urlLinkTest", String.format("onClick : %s", tag));

			if (tag != null && !tag.equals("")) {
				Log.d("urlLinkTest", String.format("if : %s", tag));
				Intent urlIntent = new Intent(Intent.ACTION_VIEW);
				Uri urlUi = Uri.parse(tag);
				urlIntent.setData(urlUi);
				mContext.startActivity(urlIntent);
			}

		}
	};
}
