/*
 * Shows a progress message that can be replaced while the dialog is up, including from a
 * background thread. runChangeMsg posts the text to a handler created in onCreate. That handler
 * then applies the text through changeMsg on its own thread.
 */
package com.sj.jeondangi.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

import java.lang.ref.WeakReference;

public class RegisterLeafletProgressDlg extends Dialog{
	TextView mTvMsg = null;	
	String mMsg = "";
			
	/**
	 * Null until onCreate runs, so runChangeMsg calls made before the dialog is first shown are
	 * dropped.
	 */
	RunHandler mRunHandler = null;
		
	public RegisterLeafletProgressDlg(Context context) {
		super(context);				
	}

	public RegisterLeafletProgressDlg(Context context, int theme) {
		super(context, theme);			
	}

	protected RegisterLeafletProgressDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * Sets only the initial text, which onCreate applies once.
	 */
	public void setMsg(String tmpMsg) {		
		mMsg = tmpMsg;				
	}
	
	public void runChangeMsg(String tmpMsg) {		
		if(mRunHandler != null) {
			Message msg = mRunHandler.obtainMessage();
			msg.obj = tmpMsg;
			mRunHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Touches the view directly, so onCreate must already have run and the call must come from the
	 * UI thread. Other threads should use runChangeMsg.
	 */
	public void changeMsg(String tmpMsg) {
		mTvMsg.setText(tmpMsg);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_gps_progress);
        
        // The no-argument Handler constructor binds to the Looper of the thread running onCreate,
        // and messages are handled on that thread.
        mRunHandler = new RunHandler(this);
        
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
        mTvMsg.setText(mMsg);
	}
	
	private static class RunHandler extends Handler {
		/**
		 * Weak, so a queued message doesn't keep a discarded dialog alive. If the dialog has been
		 * collected, the message is ignored.
		 */
		private final WeakReference<RegisterLeafletProgressDlg> mDlg;
		
		public RunHandler(RegisterLeafletProgressDlg tmpDlg) {
			mDlg = new WeakReference<RegisterLeafletProgressDlg>(tmpDlg);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final RegisterLeafletProgressDlg acti = mDlg.get();
			
			String tmpMsg = (String) msg.obj;
			
			if(acti != null) {			
				acti.changeMsg(tmpMsg);
			}
		}
	}
}
