/*
 * Shows a dimmed, title-less progress dialog whose message is an optional string resource. setMsg
 * must be called before the dialog is first shown, because onCreate reads mMsgResource only once
 * and later calls don't change the displayed text.
 */
package com.sj.jeondangi.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

public class GpsProgressDlg extends Dialog{
	TextView mTvMsg = null;
	
	/**
	 * -1 means no message was set, and onCreate then leaves the layout's own text in the message
	 * view.
	 */
	int mMsgResource = -1;
		
	public GpsProgressDlg(Context context) {
		super(context);				
	}

	public GpsProgressDlg(Context context, int theme) {
		super(context, theme);			
	}

	protected GpsProgressDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	public void setMsg(int tmpMsgResource) {		
		mMsgResource = tmpMsgResource;				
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
        
        if(mMsgResource > -1) {
        	TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        	tvMsg.setText(mMsgResource);
        }
	}
}
