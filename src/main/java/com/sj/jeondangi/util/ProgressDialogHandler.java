/*
 * Shows and hides a single ProgressDialog from any thread. show and dismiss go through runMsg,
 * which handles them at once on the main thread and otherwise posts them to the main looper, so
 * the dialog is only created or closed there. mProgressDialog is also the state: a second show
 * while one is up does nothing, and dismiss with none does nothing.
 */
package com.sj.jeondangi.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 진행 다이얼로그를 메인 스레드의 Handler를 통해 보이고 닫는다. dismiss는 여러 번 불러도 된다.
 */
public class ProgressDialogHandler extends Handler {
	static final int WHAT_SHOW = 1;
	static final int WHAT_DISMISS = 2;

	ProgressDialog mProgressDialog = null;
	Context mContext = null;
	/**
	 * This is read only when the dialog is built, so setCancelAble must come before show.
	 */
	boolean mIsCancelAble = false;

	public ProgressDialogHandler() {
		super(Looper.getMainLooper());
	}

	public void setCancelAble(boolean tmpIsCancelAble) {
		mIsCancelAble = tmpIsCancelAble;
	}

	public void show(Context tmpContext) {
		// The context is kept in a field because a posted show reads it later, on the main thread.
		mContext = tmpContext;
		runMsg(WHAT_SHOW);
	}

	public void dismiss() {
		runMsg(WHAT_DISMISS);
	}

	public boolean isShow() {
		return mProgressDialog != null && mProgressDialog.isShowing();
	}

	// 메인 스레드에서는 바로, 다른 스레드에서는 메시지로 처리한다
	void runMsg(int tmpWhat) {
		// Comparing loopers means a call from the main thread updates the dialog before show or
		// dismiss returns.
		if (Looper.myLooper() == getLooper()) {
			handleMessage(obtainMessage(tmpWhat));
		} else {
			sendEmptyMessage(tmpWhat);
		}
	}

	@Override
	public void handleMessage(Message tmpMsg) {
		if (tmpMsg.what == WHAT_SHOW && mProgressDialog == null) {
			// No dialog is made for a finishing Activity, because adding a window there fails.
			// mProgressDialog stays null, so a later show can try again.
			if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
				return;
			}
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setCancelable(mIsCancelAble);
			mProgressDialog.show();
		} else if (tmpMsg.what == WHAT_DISMISS && mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
