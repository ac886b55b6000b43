/*
 * Runs the splash step: it starts the GCM registration service, downloads the category message
 * list in the background and, once parsing of that list finishes, requests the leaflet total count
 * using filters read from the saved default settings. Both AsyncTask subclasses report back only
 * by posting codes to mHandler, which records each completion in a flag. The handler moves to the
 * category main screen and finishes this activity only after both the message task and the leaflet
 * count task have reported, in whichever order they arrive.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.service.GcmRegistSv;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.LeafletRequestParamSt;
import com.sj.jeondangi.st.ResponseMsgSt;
import com.sj.jeondangi.st.TotalInfoOfLeafletSt;
import com.sj.jeondangi.task.LeafletTotalCountNewTask;
import com.sj.jeondangi.task.MsgTask;

public class IntroActi extends Activity{
	
	Activity 														mActivity 									= null;
	Context 														mContext 										= null;
	/**
	 * Completion flags read together by mHandler after every message; the sleep flag is set by the
	 * message-list result, not by a separate timer message.
	 */
	boolean 														mIsSleepComplete 						= false;
	boolean 														mIsReceiveMsgComplete 			= false;
	boolean 														mIsLeafletTotalComplete 		= false;
	
	/**
	 * Never changed here, so the next screen always receives false from this activity.
	 */
	boolean 														mIsTempCheck 								= false;
	
	/**
	 * Values of Message.what that mHandler tells apart.
	 */
	final int 														SLEEP_COMPLETE 							= 0x01;
	final int 														MSG_COMPLETE 								= 0x02;
	final int 														LEAFLET_TOTAL_COMPLETE 			= 0x03;
	final int 														LEAFLET_TOTAL_RUN 					= 0x04;

	/**
	 * Filled before LEAFLET_TOTAL_COMPLETE is posted, so it is non-null whenever
	 * mIsLeafletTotalComplete is true.
	 */
	TotalInfoOfLeafletSt 								mTotalLeafletInfoSt 			= null;

	
	// GCM 서비스 수신용 리시버 등록
	BroadcastReceiver 									mRegistrationBroadcastReceiver 	= new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("gcm service test", String.format("MainActi :: onReceive : %s", intent.getAction()));                           
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		mActivity = this;
		mContext = this;
		
		Intent intent 													= new Intent(IntroActi.this, GcmRegistSv.class);
		startService(intent);
		

		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			RunCategoryListOverHoneycomb();
		}else{
			RunCategoryListBelowHoneycomb();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Registered here and removed in onPause so the receiver is only attached while the
		// activity is in the foreground.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}
	
	Handler 														mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
		
			int 													tmpMsgType = msg.what;
			int 													tmpArg1 = msg.arg1;
			
			// API 서버에서 카테고리 리스트 수신 완료
			if(tmpMsgType == MSG_COMPLETE){	
				
				// The message-list result sets both flags, so after it arrives only the leaflet
				// total is still awaited.
				mIsReceiveMsgComplete 						= true;
				mIsSleepComplete 									= true;
				
			}else if(tmpMsgType == LEAFLET_TOTAL_COMPLETE){
				
				mIsLeafletTotalComplete 					= true;
				
			}else if(tmpMsgType == LEAFLET_TOTAL_RUN){
				
				// Builds the search request from saved settings, for example distance type 0 uses
				// mBoundDistance and any other value uses mHotPlaceBoundDistance.
				DefaultSettingSt 						tmpDefaultSettingSt = DefaultSettingStPreference.getDefaultSettingSt(mContext);
				LeafletRequestParamSt 			tmpParam = new LeafletRequestParamSt();
				
				tmpParam.mCategoryType 			= String.valueOf(tmpDefaultSettingSt.mBizTypeIndex);
				
				// 관심상권 검색거나, 추천상권인 경우에 따라서 거리를 적용한다.
				if(tmpDefaultSettingSt.mDistanceType == 0){
					tmpParam.mKm 									= String.valueOf(tmpDefaultSettingSt.mBoundDistance);
				}else{
					tmpParam.mKm 									= String.valueOf(tmpDefaultSettingSt.mHotPlaceBoundDistance);
				}
				
				tmpParam.mlangtitude 						= String.valueOf(tmpDefaultSettingSt.mLat);
				tmpParam.mlongitude 							= String.valueOf(tmpDefaultSettingSt.mLng);
				tmpParam.mSortType 							= tmpDefaultSettingSt.mSortType;			// 정렬
				// The request language follows the device locale, such as "ko" for a Korean
				// locale.
				tmpParam.mLanguageCode 					= getResources().getConfiguration().locale.getLanguage();
				
				// Only search type 1 sends the business type name as a text filter; every other
				// type sends an empty string.
				if(tmpDefaultSettingSt.mSearchType == 1){
					tmpParam.mSearchString 					= tmpDefaultSettingSt.mBizTypeName;
				}else{
					tmpParam.mSearchString 					= "";
				}
				
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					RunTotalLeafletOverHoneycomb(tmpParam);
				}else{
					RunTotalLeafletBelowHoneycomb(tmpParam);
				}
			}
			
			// Checked after every message, so the screen change fires on whichever completion
			// arrives last.
			if(mIsSleepComplete == true && mIsReceiveMsgComplete == true && mIsLeafletTotalComplete ==true){			
				MoveActivity.runStartCategoryMainActi(mActivity, mTotalLeafletInfoSt.mArrSeq, mIsTempCheck);
				mActivity.finish();
			}

			
		}
		
	};
	
	/**
	 * 카테고리 리스트 다운로드 비동기 쓰레드 실행 (Honeycomb 이상 버전)
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) public void RunCategoryListOverHoneycomb(){		
		// Runs on the thread pool, since plain execute() runs tasks one at a time from Honeycomb
		// onward.
		new RunMsgTask(getBaseContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * 카테고리 리스트 다운로드 비동기 쓰레드 실행 (Honeycomb 미만 버전)
	 */
	public void RunCategoryListBelowHoneycomb(){		
		new RunMsgTask(getBaseContext()).execute();
	}
	
	/**
	 * 카테고리별 전단지 총 건수 구하여오는 비동기 쓰레드 실행(Honeycomb 이상 버전)
	 * @param tmpParam	복합검색 API 요청용 아규먼트
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) public void RunTotalLeafletOverHoneycomb(LeafletRequestParamSt tmpParam){
		// Uses the thread pool so this count request need not wait behind other AsyncTasks.
		new RunLeafletTotalCountNewTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}
	

	
	/**
	 * 카테고리별 전단지 총 건수 구하여오는 비동기 쓰레드 실행(Honeycomb 미만 버전)
	 * @param tmpParam	복합검색 API 요청용 아규먼트
	 */
	public void RunTotalLeafletBelowHoneycomb(LeafletRequestParamSt tmpParam){
		new RunLeafletTotalCountNewTask(mContext).execute(tmpParam);
	}
	
	/**
	 * 카테고리별 전단지 총 건수 구여오는 비동기 쓰레드 실행용 클래스
	 */
	class RunLeafletTotalCountNewTask extends LeafletTotalCountNewTask{

		public RunLeafletTotalCountNewTask(Context tmpContext) {
			super(tmpContext);			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		
		@Override
		protected void onPostExecute(TotalInfoOfLeafletSt result) {
			super.onPostExecute(result);
			
			// A missing result or a count below 1 is replaced by a new empty object, so the screen
			// change can still dereference mTotalLeafletInfoSt.
			if(result == null || result.mTotalCount < 1){
				mTotalLeafletInfoSt 				= new TotalInfoOfLeafletSt();
			}else{
				mTotalLeafletInfoSt 				= result;
			}
			
			Message										tmpMsg = mHandler.obtainMessage();
			tmpMsg.what 									= LEAFLET_TOTAL_COMPLETE;
			// arg1 carries the result code, or 0 when there is no result.
			tmpMsg.arg1 									= result != null ? result.mCd : 0;
			
			mHandler.sendMessage(tmpMsg);
		}
		
		
	}
	
	/**
	 * 카테고리 리스트 다운로드 비동기 쓰레드 실행용 클래스
	 */
	class RunMsgTask extends MsgTask{

		public RunMsgTask(Context tmpContext) {
			super(tmpContext);		
		}
		
		@Override
		protected void onPostExecute(ResponseMsgSt result) {
			
			Message 									tmpMsg = mHandler.obtainMessage();
			tmpMsg.what 									= MSG_COMPLETE;
			tmpMsg.arg1 								= result != null ? result.mCode : 0;
			
			// Posts only the code; the handler marks the message list received regardless of the
			// result.
			mHandler.sendEmptyMessage(MSG_COMPLETE);
		}

		
		@Override
		public void completeXmlParsing() {
			// Starts the leaflet count request through the handler once the message list has been
			// parsed, so the count request always begins after that parsing finishes.
			mHandler.sendEmptyMessage(LEAFLET_TOTAL_RUN);			
		}
		
		
	}
}
