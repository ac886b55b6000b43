/*
 * Shows the received-message list for the member stored in the local member table, fetched page by
 * page through a ReceiveMsgTask subclass. runRunReceiveMsgTask reads the phone number, sends it
 * with mLastPage as the paging cursor, and starts the task on the executor suited to the platform
 * version. onPostExecute saves the next cursor, then either builds the SendMsgAd adapter on the
 * first page or appends later pages to mMsgList. The adapter's more control repeats the request
 * with the saved cursor, and tapping a row opens a follow-up screen by message type. Only one task
 * is kept: starting a new one cancels the last.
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

import com.sj.jeondangi.adap.SendMsgAd;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.ReceivedMsgDs;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ReceivedMsgInfoSt;
import com.sj.jeondangi.st.ReceivedMsgParamSt;
import com.sj.jeondangi.st.ReceivedMsgSt;
import com.sj.jeondangi.task.ReceiveMsgTask;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

/**
 * 받은 메시지 목록
 */
public class ReceiveMsgActi extends Activity{
	Context mContext = null;
	RunReceiveMsgTask mReceiveMsgTask = null;
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;
	RelativeLayout mProgressArea = null;
	/**
	 * Null until the first page with a list arrives. After that it grows with each page and backs
	 * both the adapter and the row clicks.
	 */
	ArrayList<ReceivedMsgSt> mMsgList = null;
	ReceivedMsgInfoSt mMsgInfo = null;
	ListView mLvReceMsg = null;
	SendMsgAd mAdReceMsg = null;
	/**
	 * Cursor sent as mLastSeq. It is empty for the first request and replaced with each successful
	 * response's mLastSeq.
	 */
	String mLastPage = "";
	

	/**
	 * Passed to the adapter as its more handler. Each tap requests the page after mLastPage.
	 */
	View.OnClickListener mOnMoreClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			runRunReceiveMsgTask();
		}
	};
	
	View.OnClickListener mDetailInfoClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
		}
	};
	
	View.OnClickListener mOnReplyClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
		}
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if one is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_receive_msg);
		
		mContext = this;
		mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
		mLvReceMsg = (ListView)findViewById(R.id.lv_msg_list);
		mProgressArea = (RelativeLayout)findViewById(R.id.rl_progress_area);
		
		if(Util.isKorean(mContext)){
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			mTvTitle.setTypeface(waveSound, Typeface.BOLD);
		}
		
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		mImgBackKey.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		
		
		mLvReceMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mMsgList directly. Type 7 opens ReplyActi for that message's
				// mSupSeq, types 3 and 4 open BuyInfoActi, and any other type does nothing.
				// the "more" row has no message
				if(position >= mMsgList.size()) return;
				Log.d("receive acti item test", String.format("mType : %d", mMsgList.get(position).mType));
				if(mMsgList.get(position).mType == 7){
					// Opens the reply screen for the message's mSupSeq as a string, with empty
					// title and time extras and the input flag set to true. CLEAR_TOP finishes any
					// activities above an existing ReplyActi in the task.
					Intent replyIntent = new Intent(ReceiveMsgActi.this, ReplyActi.class);
					replyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					replyIntent.putExtra("SP_EXTRA_LEAFLET_IDX", String.valueOf(mMsgList.get(position).mSupSeq));
					replyIntent.putExtra("SP_EXTRA_LEAFLET_TITLE", "");
					replyIntent.putExtra("SP_EXTRA_LEAFLET_UPTIME", "");	
					replyIntent.putExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", true);
					startActivity(replyIntent);
				}
				else if(mMsgList.get(position).mType == 3 || mMsgList.get(position).mType == 4){
					Intent buyInfoIntent = new Intent(ReceiveMsgActi.this, BuyInfoActi.class);
					buyInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(buyInfoIntent);
				}
				
			}
		});
		
		// The first page loads as soon as the screen is built. onResume does not reload, so coming
		// back keeps the list as it was.
		runRunReceiveMsgTask();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 받은 메시지 목록 요청을 실행하는 함수
	 */
	public void runRunReceiveMsgTask(){
		MemberInfoDb memberDb = new MemberInfoDb(mContext);
		// The member record is read and the database released before any request. With no stored
		// member, no task runs and the progress area is never shown.
		MemberInfoColumnSt memberSt = memberDb.getMemberInfo();
		memberDb.endedUse();
		
		if(memberSt != null){
			ReceivedMsgParamSt paramSt = new ReceivedMsgParamSt();
			paramSt.mHp = memberSt.mPhoneNum;
			paramSt.mLastSeq = mLastPage;
			
			// API 11 is Honeycomb. From there execute() runs AsyncTasks one at a time, so that
			// path asks for the thread pool explicitly.
			if(android.os.Build.VERSION.SDK_INT >= 11)
				runRunReceiveMsgTaskkOverHoneycomb(paramSt);
			else
				runRunReceiveMsgTaskBelowHoneycomb(paramSt);
		}
	}
	
	/**
	 * 허니컴 이상의 버전에서 실행할 함수 AsyncTask 병렬 실행을 위함
	 * @param tmpParam
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runRunReceiveMsgTaskkOverHoneycomb(ReceivedMsgParamSt tmpParam){
		
		// cancel(true) may interrupt the running task, and a cancelled AsyncTask skips
		// onPostExecute, so its page is never appended. The new task's onPreExecute shows the
		// progress area again.
		if(mReceiveMsgTask != null ){
			mReceiveMsgTask.cancel(true);
		}
		
		mReceiveMsgTask = null;
		mReceiveMsgTask = new RunReceiveMsgTask(mContext);
		
		mReceiveMsgTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}
	
	/**
	 * 허니컴 미만의 버전에서 실행할 함수
	 * @param tmpParam
	 */
	public void runRunReceiveMsgTaskBelowHoneycomb(ReceivedMsgParamSt tmpParam){
		
		if(mReceiveMsgTask != null ){
			mReceiveMsgTask.cancel(true);
		}
		
		mReceiveMsgTask = null;
		mReceiveMsgTask = new RunReceiveMsgTask(mContext);
		
		mReceiveMsgTask.execute(tmpParam);
	}
	
	
	/**
	 * 받은 메시지 목록을 받는 스레드
	 * 
	 */
	class RunReceiveMsgTask extends ReceiveMsgTask{

		public RunReceiveMsgTask(Context tmpContext) {
			super(tmpContext);
		}
		
		@Override
		protected void onPostExecute(ReceivedMsgDs result) {
			// A null result or a failed page (no info) leaves the list and mLastPage untouched, but
			// the progress area is still hidden.
			if(result != null && result.mReceiveMsgInfo != null){
				// The cursor advances even when the page carries a null list.
				mLastPage = result.mReceiveMsgInfo.mLastSeq;
				// First page: the received list itself becomes mMsgList and the adapter is built
				// around it. A null first list leaves mMsgList null, so the next response takes
				// this branch again.
				if(mMsgList == null){
					mMsgList = result.mReceiveMsgList;
					
					if(mMsgList != null){

						mAdReceMsg = new SendMsgAd(mContext, mMsgList, result.mReceiveMsgInfo.mIsNext, mOnMoreClick);
						mLvReceMsg.setAdapter(mAdReceMsg);
					}
				}
				else if(result.mReceiveMsgList != null){
					// Later pages are appended to mMsgList. The whole list is then passed to
					// addMsg with the new has-next flag before the view refreshes.
					mMsgList.addAll(result.mReceiveMsgList);
					mAdReceMsg.addMsg(mMsgList, result.mReceiveMsgInfo.mIsNext);
					mAdReceMsg.notifyDataSetChanged();
				}
				
			}

			// Runs on the main thread after every task that finishes without cancellation, so the
			// progress area hides whatever the outcome.
			mProgressArea.setVisibility(View.GONE);
		}
		
		@Override
		protected void onPreExecute() {
			mProgressArea.setVisibility(View.VISIBLE);
		}
	}
	
}
