/*
 * Shows a purchase history list and, when asked, one entry's detail inside the single frg_common
 * container, with the detail pushed over the list on the back stack. Each resume starts a
 * list-loading task, and each cancel click starts an order-cancel task whose result goes into the
 * list fragment and, when one is open, the detail fragment. Every task reports its start and end
 * through ProgressHandler, which keeps a shared counter so one progress dialog stays up while any
 * task runs. Fragments call back through onFragResume, onBackClick and onDetailClick, which record
 * mCurrentFragIndex and so decide the title text and what the back image does.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.frag.buylist.BuyInfoDetailFrag;
import com.sj.jeondangi.frag.buylist.BuyListFrag;
import com.sj.jeondangi.inte.frag.IFragEvent;
import com.sj.jeondangi.inte.frag.IFragLife;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.buy.BuyListResponseSt;
import com.sj.jeondangi.st.buy.BuyListSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelRequestSt;
import com.sj.jeondangi.st.buy.BuyOrderCancelSt;
import com.sj.jeondangi.task.BuyListTask;
import com.sj.jeondangi.task.BuyOrderCancelTask;
import com.sj.jeondangi.util.ProgressDialogHandler;

import java.lang.ref.WeakReference;

// 구매내역
public class BuyInfoActi extends FragmentActivity implements IFragLife, IFragEvent {

	public static final int BUY_INFO_LIST_INDEX = 1; // 구매내역리스트 화면 번호 
	public static final int BUY_INFO_DETAIL_INDEX = 2; // 구매내역 상세정보 화면 번호
	
	/**
	 * Message codes for ProgressHandler; handlerProgress adds one to mRunCount for
	 * PROGRESS_RUN_ADD and subtracts one for PROGRESS_RUN_REMOVE.
	 */
	final int PROGRESS_RUN_ADD = 1;
	final int PROGRESS_RUN_REMOVE = 2;
	/**
	 * Created while the activity object is built on the main thread, so progress messages sent
	 * from the tasks are handled on that thread.
	 */
	final ProgressHandler mProgressHandler = new ProgressHandler(this);
	
	Context mContext = null;
	/**
	 * Number of tasks that have sent ADD and not yet REMOVE; it is kept from going below zero.
	 */
	int mRunCount = 0;
	/**
	 * Stays -1 until a fragment reports itself, and runBack does nothing for -1, so the back image
	 * has no effect before that.
	 */
	int mCurrentFragIndex = -1;

	ProgressDialogHandler mProgressDialog = null;
	/**
	 * At most one list task and one cancel task are held; starting a new one cancels the one held
	 * here first.
	 */
	RunBuyListTask mBuyInfoStateTask = null;
	RunBuyOrderCancelTask mBuyOrderCancelTask = null;
	
	BuyListFrag mBuyInfoListFrg = null;
	BuyInfoDetailFrag mBuyInfoDetailFrg = null;
	
	TextView mTvTitle = null;
	ImageView mImgBack = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_buy_info);
		
		mContext = this;
		
		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mImgBack = (ImageView) findViewById(R.id.img_back);
		
		// On a restore the fragment manager recreates the fragments itself, so only the references
		// are looked up again; adding a new list fragment here would stack a second one in the
		// container.
		if (savedInstanceState == null) {
			goBuyInfoListFrag();
		} else {
			// The list fragment is found by the class-name tag given in goBuyInfoListFrag; the
			// detail fragment has no tag, so it is taken from whatever currently fills the
			// container.
			mBuyInfoListFrg = (BuyListFrag) getSupportFragmentManager().findFragmentByTag(BuyListFrag.class.getName());
			Fragment current = getSupportFragmentManager().findFragmentById(R.id.frg_common);
			if (current instanceof BuyInfoDetailFrag) {
				mBuyInfoDetailFrg = (BuyInfoDetailFrag) current;
			}
		}
		
		mImgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runBack(mCurrentFragIndex);
			}
		});
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so coming back to the screen reloads the purchase list.
		runStateTask();
	}
	
	// progress Dialog handler
	void handlerProgress(int tmpWhat) {
		
		// Example: two tasks start, the count goes 0, 1, 2 and the dialog is created only on the
		// first; one ends (1) and it stays; the second ends (0) and it is dismissed and dropped.
		if (tmpWhat == PROGRESS_RUN_ADD) {
			
			mRunCount++;
			
		} else if (tmpWhat == PROGRESS_RUN_REMOVE) {
			
			mRunCount--;
			// Clamped so a surplus REMOVE cannot leave a negative count that would hide the dialog
			// for a later ADD.
			if (mRunCount <= 0) {
				mRunCount = 0;
			}
		}
		
		if (mRunCount > 0) {
			
			if (mProgressDialog == null) {
				
				mProgressDialog = new ProgressDialogHandler();
				mProgressDialog.show(this);
			}
			
		} else {
			
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			
			mProgressDialog = null;
		}
	}

	public void runStateTask() {

		// From API 11 executeOnExecutor with the thread pool is used so this task can run
		// alongside the cancel task; older levels use plain execute().
		if (android.os.Build.VERSION.SDK_INT >= 11) {

			runStatTaskOverHoneycomb();

		} else {

			runStatTaskBelowHoneycomb();

		}
	}

	@TargetApi(11)
	public void runStatTaskOverHoneycomb() {

		// cancel(true) makes the old task end in onCancelled instead of onPostExecute, which still
		// sends the REMOVE matching its ADD.
		if (mBuyInfoStateTask != null) {

			mBuyInfoStateTask.cancel(true);
		}

		mBuyInfoStateTask = null;
		mBuyInfoStateTask = new RunBuyListTask(mContext);
		mBuyInfoStateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public void runStatTaskBelowHoneycomb() {
		
		if (mBuyInfoStateTask != null) {

			mBuyInfoStateTask.cancel(true);
		}

		mBuyInfoStateTask = null;
		mBuyInfoStateTask = new RunBuyListTask(mContext);
		mBuyInfoStateTask.execute();
	}
	
	class RunBuyListTask extends BuyListTask {

		public RunBuyListTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(
				BuyListResponseSt result) {
			// Only a response with code 1 and a non-null list changes the list fragment; otherwise
			// the current list stays as it is.
			if (result != null && result.mCd == 1) {
				
				if (result.mBuyList != null) {
					
					mBuyInfoListFrg.setBuyInfoList(result.mBuyList);
				}
			}
			
			// Sent on every outcome of a finished task so the ADD from onPreExecute is matched.
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_REMOVE);
		}

		@Override
		protected void onPreExecute() {
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_ADD);
		}

		@Override
		protected void onCancelled(
				BuyListResponseSt result) {
			// The default implementation calls onCancelled(), which sends the REMOVE.
			super.onCancelled(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			// Together with the inherited onCancelled(result) path this is the single REMOVE for a
			// cancelled list task.
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_REMOVE);
		}
	}
	
	public void goBuyInfoListFrag() {

		mBuyInfoListFrg = new BuyListFrag();

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The tag is what onCreate uses to find this fragment again after a restore.
		transaction.add(R.id.frg_common, mBuyInfoListFrg, BuyListFrag.class.getName());
		transaction.commit();
	}

	public void goBuyInfoDetailFrag(BuyListSt tmpBuyInfoSt, int tmpBuyListIndex) {

		mBuyInfoDetailFrg = new BuyInfoDetailFrag();
		mBuyInfoDetailFrg.setBuyInfo(tmpBuyInfoSt, tmpBuyListIndex);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace plus addToBackStack lets popBackStack in runBack bring the list fragment back.
		transaction.replace(R.id.frg_common, mBuyInfoDetailFrg);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public void runFragResume(int tmpCurrentFragIndex) {
		
		if (tmpCurrentFragIndex == BUY_INFO_LIST_INDEX) {
			
			mTvTitle.setText(R.string.buy_info_list_title_txt);
			
		} else if (tmpCurrentFragIndex == BUY_INFO_DETAIL_INDEX) {
			
			mTvTitle.setText(R.string.buy_info_detail_title_txt);
		}
	}

	public void runBack(int tmpCurrentFragIndex) {
		
		if (tmpCurrentFragIndex == BUY_INFO_LIST_INDEX) {
			
			finish();
			
		} else if (tmpCurrentFragIndex == BUY_INFO_DETAIL_INDEX) {
			
			// Cleared before popping so a cancel result arriving later is sent only to the list
			// fragment.
			mBuyInfoDetailFrg = null;
			getSupportFragmentManager().popBackStack();
		}
		
	}
	
	@Override
	public void onBackClick(int tmpFragId) {
		
		// The id reported by the fragment replaces the stored one before runBack acts on it, so
		// later clicks on the back image act on the same screen.
		mCurrentFragIndex = tmpFragId;
		
		runBack(mCurrentFragIndex);
	}

	@Override
	public void onFragResume(int tmpFragId) {
		
		mCurrentFragIndex = tmpFragId;
		
		runFragResume(mCurrentFragIndex);
	}

	@Override
	public void onDetailClick(int tmpFragId, BuyListSt tmpBuyInfoSt,
			int tmpBuyListIndex) {
		mCurrentFragIndex = tmpFragId;
		
		goBuyInfoDetailFrag(tmpBuyInfoSt, tmpBuyListIndex);
	}

	@Override
	public void onBuyCancelClick(int tmpFragId, String tmpBuySeq,
			int tmpBuyListOrder) {
		
		// mCurrentFragIndex is left unchanged here; the order is identified by tmpBuySeq and
		// tmpBuyListOrder.
		runCancelTask(tmpBuySeq, tmpBuyListOrder);
	}
	
	public void runCancelTask(String tmpBuySeq, int tmpBuyListOrder) {

		if (android.os.Build.VERSION.SDK_INT >= 11) {

			runCancelTaskOverHoneycomb(tmpBuySeq, tmpBuyListOrder);

		} else {

			runCancelTaskBelowHoneycomb(tmpBuySeq, tmpBuyListOrder);

		}
		
	}
	
	@TargetApi(11)
	public void runCancelTaskOverHoneycomb(String tmpBuySeq, int tmpBuyListOrder) {

		if (mBuyOrderCancelTask != null) {

			mBuyOrderCancelTask.cancel(true);
		}

		mBuyOrderCancelTask = null;
		BuyOrderCancelRequestSt requestParam = new BuyOrderCancelRequestSt();
		requestParam.mBuySeq = tmpBuySeq;
		requestParam.mBuyListOrder = tmpBuyListOrder;
		mBuyOrderCancelTask = new RunBuyOrderCancelTask(mContext);
		// The request object is the task's single parameter; the thread pool lets it run alongside
		// a list reload.
		mBuyOrderCancelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParam);
	}
	
	public void runCancelTaskBelowHoneycomb(String tmpBuySeq, int tmpBuyListOrder) {
		
		if (mBuyOrderCancelTask != null) {

			mBuyOrderCancelTask.cancel(true);
		}

		mBuyOrderCancelTask = null;
		BuyOrderCancelRequestSt requestParam = new BuyOrderCancelRequestSt();
		requestParam.mBuySeq = tmpBuySeq;
		requestParam.mBuyListOrder = tmpBuyListOrder;
		mBuyOrderCancelTask = new RunBuyOrderCancelTask(mContext);
		mBuyOrderCancelTask.execute(requestParam);
	}

	class RunBuyOrderCancelTask extends
			BuyOrderCancelTask {

		public RunBuyOrderCancelTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(
				BuyOrderCancelSt result) {
			
			// With code 1 the list fragment is updated first, then the detail fragment only if one
			// is still open.
			if (result != null && result.mCd == 1) {
				mBuyInfoListFrg.setBuyInfoSt(result);
				
				if (mBuyInfoDetailFrg != null) {
					
					mBuyInfoDetailFrg.setCancelState(result);
				}
			}
			
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_REMOVE);
		}

		@Override
		protected void onPreExecute() {
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_ADD);
		}

		@Override
		protected void onCancelled(
				BuyOrderCancelSt result) {
			super.onCancelled(result);
			
			mProgressHandler.sendEmptyMessage(PROGRESS_RUN_REMOVE);
		}
	}
	
	private static class ProgressHandler extends Handler {
		/**
		 * Weak so a pending message does not keep a finished activity in memory.
		 */
		private final WeakReference<BuyInfoActi> mActivity;
		public ProgressHandler(BuyInfoActi buyInfoActi) {
			mActivity = new WeakReference<BuyInfoActi>(buyInfoActi);
		}
	
		@Override
		public void handleMessage(Message msg) {
			// The activity is looked up again on each message rather than held strongly.
			BuyInfoActi acti = mActivity.get();
			acti.handlerProgress(msg.what);
		}
	}
}
