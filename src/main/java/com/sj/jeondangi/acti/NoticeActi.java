/*
 * Shows a paged list of notices loaded by a background NoticeTask, appending a further page each
 * time mOnMoreClick, which is passed to NoticeAd, fires. mLastPage carries the last sequence of
 * each result into the next request, starting from the empty string for the first page. Tapping a
 * row opens NoticeDetailActi with that notice's URL and sequence, and marks the notice as shown
 * both in NoticeListDb and in the adapter so the row updates at once.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.adap.NoticeAd;
import com.sj.jeondangi.db.NoticeListDb;
import com.sj.jeondangi.ds.NoticeDs;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.NoticeSt;
import com.sj.jeondangi.st.ReceivedMsgInfoSt;
import com.sj.jeondangi.task.NoticeTask;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class NoticeActi extends Activity {
	Context mContext = null;
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;
	RelativeLayout mProgressArea = null;

	// 메시지 정보 관련
	ListView mLvReceMsg = null;
	/**
	 * Stays null until the first result arrives; onPostExecute uses that null to choose between
	 * building the adapter and appending.
	 */
	ArrayList<NoticeSt> mMsgList = null;
	ReceivedMsgInfoSt mMsgInfo = null;

	// 어댑터.
	NoticeAd mAdReceMsg = null;

	// 더보기를 위한 마지막페이지 정보.
	String mLastPage = "";

	// 쓰레드 관련
	RunNoticeTask mNoticeTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_notice);
		mContext = this;

		// 리스트뷰 객체 생성 작업 포함될 부분.
		mLvReceMsg = (ListView) findViewById(R.id.lv_notice_list);
		mProgressArea = (RelativeLayout) findViewById(R.id.rl_progress_area);

		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		// The asset typeface is applied to the title only for Korean.
		if (Util.isKorean(mContext)) {
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			mTvTitle.setTypeface(waveSound, Typeface.BOLD);
		}

		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLvReceMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent noticeDetail = new Intent(NoticeActi.this, NoticeDetailActi.class);
				// position indexes mMsgList directly, which is the list the adapter was built
				// with.
				noticeDetail.putExtra("SP_EXTRA_NOTICE_URL", mMsgList.get(position).mUrl);
				noticeDetail.putExtra("SP_EXTRA_NOTICE_SEQ", String.valueOf(mMsgList.get(position).mSeq));
				startActivity(noticeDetail);

				NoticeListDb noticeDb = new NoticeListDb(mContext);
				noticeDb.setNoticeShow(mMsgList.get(position).mSeq);
				noticeDb.endedUse();

				// 확인 했음으로 변경하자 여기서.
				mAdReceMsg.setShowSeq(mMsgList.get(position).mSeq);
				mAdReceMsg.notifyDataSetChanged();
			}
		});

		Log.d("ReceiveMsgTask test", String.format(" notice acti creaet"));
		runRunReceiveMsgTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void runRunReceiveMsgTask() {
		// On API 11 and up plain execute runs tasks one at a time, so the thread pool executor is
		// named; older versions only have execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			runNoticeTaskOverHoneycomb(mLastPage);
		} else {
			runNoticeTaskBelowHoneycomb(mLastPage);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runNoticeTaskOverHoneycomb(String tmpParam) {
		// Cancels any earlier request first; a cancelled AsyncTask does not reach onPostExecute,
		// so only the newest task delivers a page.
		if (mNoticeTask != null) {
			mNoticeTask.cancel(true);
		}
		mNoticeTask = null;
		mNoticeTask = new RunNoticeTask(mContext);
		mNoticeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}

	public void runNoticeTaskBelowHoneycomb(String tmpParam) {
		if (mNoticeTask != null) {
			mNoticeTask.cancel(true);
		}
		mNoticeTask = null;
		mNoticeTask = new RunNoticeTask(mContext);
		mNoticeTask.execute(tmpParam);
	}

	class RunNoticeTask extends NoticeTask {

		public RunNoticeTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(NoticeDs result) {
			if (result != null && result.mNoticeInfo != null) {
				// The next request continues after this page's last sequence.
				mLastPage = result.mNoticeInfo.mLastSeq;
				if (mMsgList == null) {
					mMsgList = result.mNoticeList;
					if (mMsgList != null) {
						// 새로 생성해야 하는 경우.
						mAdReceMsg = new NoticeAd(mContext, mMsgList, result.mNoticeInfo.mIsNext, mOnMoreClick, result.mNoticeShowList);
						mLvReceMsg.setAdapter(mAdReceMsg);
					}
				} else {
					// 리스트를 붙이면 됨.
					mMsgList.addAll(result.mNoticeList);
					// addMsg receives the whole merged list, not just the new page.
					mAdReceMsg.addMsg(mMsgList, result.mNoticeInfo.mIsNext, result.mNoticeShowList);
					mAdReceMsg.notifyDataSetChanged();
				}
				mProgressArea.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onPreExecute() {
			mProgressArea.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set when the activity object is created, before onCreate, so it is non-null when the first
	 * adapter is built.
	 */
	View.OnClickListener mOnMoreClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			runRunReceiveMsgTask();
		}
	};
}
