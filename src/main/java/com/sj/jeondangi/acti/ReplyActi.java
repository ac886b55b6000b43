/*
 * Shows the reply thread of one leaflet and lets the user load earlier replies, post a reply and
 * report the leaflet. onCreate reads the leaflet index, title, upload time and an input flag from
 * the intent, wires the buttons and starts a list task for the newest page. The three task
 * subclasses share one progress dialog field: each onPreExecute shows a new dialog unless one is
 * already showing, and each onPostExecute dismisses it. List results are inserted at the front of
 * mArrReplyData and insert results appended, then the shared ReplyAdapter is notified; a result
 * code of 0 from the list or insert task closes the screen.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.adap.ReplyAdapter;
import com.sj.jeondangi.db.LeafletActionDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ReplyDataSt;
import com.sj.jeondangi.st.RequestReplyInsertSt;
import com.sj.jeondangi.st.RequestReplySt;
import com.sj.jeondangi.st.ResponseReplyReportSt;
import com.sj.jeondangi.st.ResponseReplySt;
import com.sj.jeondangi.task.ReplyInsertTask;
import com.sj.jeondangi.task.ReplyListTask;
import com.sj.jeondangi.task.ReplyReportTask;
import com.sj.jeondangi.util.AlertHandler;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class ReplyActi extends Activity {

	Context mContext = null;
	
	/**
	 * Backing list of the adapter, oldest reply at index 0, because earlier pages are inserted at
	 * the front and newly posted replies are appended at the end.
	 */
	ArrayList<ReplyDataSt> mArrReplyData = new ArrayList<ReplyDataSt>();
	String mLeafletIdx = "";
	String mTitleTxt = "";
	String mUpTimeTxt = "";
	/**
	 * Taken from the intent and true by default; when false the input area is hidden, so no reply
	 * can be sent from this screen.
	 */
	boolean mIsInputReply = true;
	/**
	 * Stays -1 until a list result arrives; after that it holds that result's mFirstIndex, which
	 * the more button sends as mLastPage to ask for the page before it.
	 */
	int mStartSequence = -1;
	boolean mIsBeforeReply = false;
	
	ReplyAdapter mReplyAdapter = null;
	
	ProgressDialogHandler mProgressDialog = null;
	
	ImageView mImgBackKey = null;
	TextView mTvTitleBar = null;
	TextView mTvTitle = null;
	TextView mTvUpTime = null;
	RelativeLayout mRlRefresh = null;
	EditText mEdtMsg = null;
	ListView mLvReply = null;
	
	TextView mTvSendTxt = null;
	TextView mTvRefreshTxt = null;
	TextView mTvReportTxt = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_reply);
		
		mContext = this;
		
		mTvTitleBar = (TextView) this.findViewById(R.id.tv_title_bar_txt);
		mTvTitle = (TextView) this.findViewById(R.id.tv_title_1);
		mImgBackKey = (ImageView) this.findViewById(R.id.img_back);
		
		mTvSendTxt = (TextView) this.findViewById(R.id.tv_send_txt);
		mTvReportTxt = (TextView) this.findViewById(R.id.tv_report_txt);
		mEdtMsg = (EditText) this.findViewById(R.id.edt_msg);
		mLvReply = (ListView) this.findViewById(R.id.lv_reply);
		
		mRlRefresh = (RelativeLayout) this.findViewById(R.id.rl_refresh_area);
		mTvUpTime = (TextView) this.findViewById(R.id.tv_write_date);
		
		mTvRefreshTxt = (TextView) this.findViewById(R.id.tv_refresh_txt);
		
		// The server's title and update time later replace these intent values, but only when the
		// server sends non-empty ones.
		mTitleTxt = getIntent().getStringExtra("SP_EXTRA_LEAFLET_TITLE");
		mLeafletIdx = getIntent().getStringExtra("SP_EXTRA_LEAFLET_IDX");
		mUpTimeTxt = getIntent().getStringExtra("SP_EXTRA_LEAFLET_UPTIME");
		// The key must match the sender's key exactly, including the lowercase t, or the default
		// true is used.
		mIsInputReply = getIntent().getBooleanExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", true);
		
		Log.d("reply title test", String.format("reply onCreate ------- title : %s", mTitleTxt));

		mTvTitle.setText(mTitleTxt);
		mTvUpTime.setText(mUpTimeTxt);
		
		//========================================================================================
		//버튼 설정
		mTvSendTxt.setOnClickListener(mSendClickListener);
		mRlRefresh.setOnClickListener(mMoreClickListener);
		mTvReportTxt.setOnClickListener(mReportClickListener);
	
		//ListView 데이터 추가
		mReplyAdapter = new ReplyAdapter(mContext, mArrReplyData);
		// The adapter is given this same list object, so changing mArrReplyData and calling
		// notifyDataSetChanged is enough to refresh the ListView.
		mLvReply.setAdapter(mReplyAdapter);

		//Typeface 설정
		if (Util.isKorean(mContext))
		{
			Typeface nanumTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			Typeface dotumTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			// The send and refresh fonts are applied only on API 14 and later, while the title bar
			// font is set on every version.
			if (Build.VERSION.SDK_INT >= 14)
			{
				mTvSendTxt.setTypeface(nanumTypeface);
				mTvRefreshTxt.setTypeface(dotumTypeface);
			}
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			mTvTitleBar.setTypeface(waveSound);
		}
		
		//버튼 설정
		mImgBackKey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ReplyActi.this.finish();
			}
			
		});
		
		//데이터 로딩
		RequestReplySt param = new RequestReplySt();
		// An empty mLastPage requests the newest page, the same request the more button sends
		// while mStartSequence is still -1.
		param.mLastPage = "";
		param.mLeafletKey = mLeafletIdx;

		new RunReplyListTask(mContext).execute(param);
		
		
		if (!mIsInputReply) {
			RelativeLayout rlInputArea = (RelativeLayout) this.findViewById(R.id.rl_input_area); 
			rlInputArea.setVisibility(View.GONE);
		}
	}
	
	
	//************************************************************************************************
	//클릭 이벤트
	//************************************************************************************************
	
	//더보기 클릭
	View.OnClickListener mMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			RequestReplySt param = new RequestReplySt();
			// Example: after a first load whose mFirstIndex is "37", mStartSequence is 37 and this
			// request carries mLastPage "37"; before any successful load it sends "".
			if (mStartSequence <= -1) {
				param.mLastPage = "";
			} else {
				param.mLastPage = String.valueOf(mStartSequence);
			}
			
			param.mLeafletKey = mLeafletIdx;
			

			new RunReplyListTask(mContext).execute(param);
		}
		
	};
	
	//댓글 전송 클릭
	View.OnClickListener mSendClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			RequestReplyInsertSt insertSt = new RequestReplyInsertSt();
			
			insertSt.mLeafletKey = mLeafletIdx;
			insertSt.mMsg = mEdtMsg.getText().toString();
			
			//최 하단 리스트
			if (mArrReplyData.size() > 0) {
				int size = mArrReplyData.size() - 1;
				insertSt.mReplyLastIndex = mArrReplyData.get(size).mReplyN;
			} else {
				insertSt.mReplyLastIndex = "";
			}
			
			// "phone" is the telephony service name; a null line number is replaced by "" so mHp
			// is never null.
			TelephonyManager tm = (TelephonyManager) ReplyActi.this.getSystemService("phone");
			if (tm.getLine1Number() != null) {
				insertSt.mHp = tm.getLine1Number(); //전화번호
			} else {
				insertSt.mHp = ""; //전화번호
			}
			insertSt.mDeviceId = tm.getDeviceId(); //단말고유아이디
			
			new RunReplyInsertTask(mContext).execute(insertSt);
		}
		
	};
	
	//댓글 신고하기 클릭
	View.OnClickListener mReportClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			LeafletActionDb actionDb = new LeafletActionDb(mContext);
			// Counts local "report" actions for this leaflet; the database is closed before
			// branching, and a count above zero shows a toast instead of the confirmation dialog.
			int actionCount = actionDb.hasAction(mLeafletIdx, "report");
			actionDb.endedUse();
			if (actionCount <= 0) {
				
				AlertHandler.showNoticeAlert(mContext, getResources().getString(R.string.reply_report_question_msg), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// The report request starts only from the dialog's positive button; the
						// other button just dismisses.
						new RunReplyReportTask(mContext).execute(mLeafletIdx);
						dialog.dismiss();
					}
				}, 
				
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.dismiss();
					}
				});
			} else {
				
				Toast.makeText(mContext, R.string.reply_has_action_msg, Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	
	//************************************************************************************************
	//Thread 정의
	//************************************************************************************************
	
	class RunReplyReportTask extends ReplyReportTask {

		public RunReplyReportTask(Context tmpContext) {
			super(tmpContext); 
		}

		@Override
		protected void onPreExecute() {
			// The dialog field is shared by all three tasks, so a task started while another's
			// dialog is showing reuses it instead of opening a second one.
			if( mProgressDialog == null || !mProgressDialog.isShow() ) {
				mProgressDialog = null;
				mProgressDialog = new ProgressDialogHandler();
				mProgressDialog.show(ReplyActi.this);
			}
		}
			

		@Override
		protected void onPostExecute(ResponseReplyReportSt result) {
			
			if (result != null) {
				// Code 1 stores a local "report" action so later clicks take the toast branch; any
				// other code shows the failure toast, and a null result shows nothing.
				if (result.mCode == 1) {//등록 성공
					LeafletActionDb actionDb = new LeafletActionDb(mContext);
					actionDb.insertAction(mLeafletIdx, "report");
					actionDb.endedUse();
					Toast.makeText(mContext, R.string.reply_report_success_msg, Toast.LENGTH_SHORT).show();
					
				} else { //등록 실패
					Toast.makeText(mContext, R.string.reply_report_fail_msg, Toast.LENGTH_SHORT).show();
				}
			}
			if (mProgressDialog != null) mProgressDialog.dismiss();
			
		}
		
	}
	
	class RunReplyInsertTask extends ReplyInsertTask {

		public RunReplyInsertTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPreExecute() {
			if( mProgressDialog == null || !mProgressDialog.isShow() ) {
				mProgressDialog = null;
				mProgressDialog = new ProgressDialogHandler();
				if (ReplyActi.this != null) {
					mProgressDialog.show(ReplyActi.this);
				}
			}
		}
		
		@Override
		protected void onPostExecute(ResponseReplySt result) {
			
			// On success the input box is cleared, the returned replies are appended, and
			// transcript mode 2 (always scroll) keeps the list scrolled to its newest entry.
			if (result != null && result.mCode == 1) {//등록 성공
				
				mEdtMsg.setText("");

				if (result.mPageTotalCount > 0) {
					
					//계속 이어 붙이면 됨.
					mArrReplyData.addAll(result.mArrReplyData);
					mReplyAdapter.notifyDataSetChanged();
					mLvReply.setTranscriptMode(2);
				}  
			} else if (result != null && result.mCode == 0) {
				Toast.makeText(mContext, R.string.my_page_delete_register_leaflet_reply_msg, Toast.LENGTH_SHORT).show();
				mProgressDialog.dismiss();
				mProgressDialog = null;
				ReplyActi.this.finish();
			} else { //등록 실패
				Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}
			if (mProgressDialog != null) mProgressDialog.dismiss();
			
		}
	}
	
	class RunReplyListTask extends ReplyListTask {

		public RunReplyListTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPreExecute() {
			if( mProgressDialog == null || !mProgressDialog.isShow() ) {
				mProgressDialog = null;
				mProgressDialog = new ProgressDialogHandler();
				mProgressDialog.show(ReplyActi.this);
			}	
		}

		
		@Override
		protected void onPostExecute(ResponseReplySt result) {
			
			// Only a code 1 result changes the list, the labels or the more button; failures leave
			// the loaded replies as they were.
			if (result != null && result.mCode == 1) {
				
				if (result.mLeafletTitle != null && !result.mLeafletTitle.equals("")) {
					mTvTitle.setText(result.mLeafletTitle);
				}

				if (result.mLeafletUpdateTime != null && !result.mLeafletUpdateTime.equals("")) {
					mTvUpTime.setText(result.mLeafletUpdateTime);
				}
				
				// mFirstIndex must be an integer string, since Integer.valueOf throws on anything
				// else, including "".
				mStartSequence = Integer.valueOf(result.mFirstIndex);
				if (result.mPageTotalCount > 0) {
					//이전 댓글을 앞에 붙임.
					mArrReplyData.addAll(0, result.mArrReplyData);
					mReplyAdapter.notifyDataSetChanged();
					
				}  
				
				//More 버튼 활성화.
				if (result.mIsBeforeReply) {
					mRlRefresh.setVisibility(View.VISIBLE);
				} else {
					mRlRefresh.setVisibility(View.GONE);
				}
			} else if (result != null && result.mCode == 0) {
				Toast.makeText(mContext, R.string.my_page_delete_register_leaflet_reply_msg, Toast.LENGTH_SHORT).show();
				mProgressDialog.dismiss();
				mProgressDialog = null;
				ReplyActi.this.finish();
			} else {
				Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}
			if (mProgressDialog != null) mProgressDialog.dismiss();
			
		}
		
	}
}
