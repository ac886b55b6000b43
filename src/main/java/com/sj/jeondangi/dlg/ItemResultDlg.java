/*
 * Shows a result message with an enter button, plus an optional distribute-change button and an
 * optional cancel button. The setters only store values and onCreate reads them once, so every
 * setter must run before the dialog is first shown. The enter and distribute buttons run the
 * caller's listeners, while cancel just dismisses.
 */
package com.sj.jeondangi.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;

public class ItemResultDlg extends Dialog{
	/**
	 * Holds this dialog so the anonymous cancel listener can dismiss it. It is set in onCreate.
	 */
	Dialog mThis = null;
	Context mContext = null;
	TextView mTvBody = null;
	TextView mTvEnter = null;
	TextView mTvCancel = null;
	TextView mTvChangeDistributeBtn = null;
	ImageView mImgEnter = null;
	
	String mTitleName = "";
	String mTextView = "";
	
	boolean mIsDistribute = false;
	boolean mIsCancelBtn = false;
	
	View.OnClickListener mEnterClick = null;
	View.OnClickListener mChangeDistributeClick = null;
		
	public ItemResultDlg(Context context, int theme) {
		super(context, theme);		
	}

	public ItemResultDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	public void setMsg(String tmpMsg) {
		mTextView = tmpMsg;
	}
	
	public void setOnEnterClick(View.OnClickListener tmpOnClickEnter) {
		mEnterClick = tmpOnClickEnter;
	}
	
	/**
	 * The Boolean is unboxed on assignment, so a null argument throws NullPointerException.
	 */
	public void setIsDistribute(Boolean tmpIsDistribute) {
		mIsDistribute = tmpIsDistribute;
	}
	
	public void setOnChangeDistributeClick(View.OnClickListener tmpChangeDistributeClick) {
		mChangeDistributeClick = tmpChangeDistributeClick;
	}
	
	public void setIsCancel(boolean tmpIsCancel) {
		mIsCancelBtn = tmpIsCancel;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mThis = this;
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_item_result);
                
        mTvBody = (TextView) findViewById(R.id.tv_text);
        mTvEnter = (TextView) findViewById(R.id.tv_title_enter);
        mTvCancel = (TextView) findViewById(R.id.tv_title_cancel);
        mTvChangeDistributeBtn = (TextView) findViewById(R.id.tv_change_distribute_info_btn);
              
        mTvBody.setText(mTextView);
        // If setOnEnterClick was never called, this attaches null and the enter view gets no click
        // handler.
        mTvEnter.setOnClickListener(mEnterClick);
               
        // When false, the button is GONE, taking no layout space, and mChangeDistributeClick is
        // never attached.
        if(!mIsDistribute) {
	        mTvChangeDistributeBtn.setVisibility(View.GONE);
        } else {
        	mTvChangeDistributeBtn.setVisibility(View.VISIBLE);
        	mTvChangeDistributeBtn.setOnClickListener(mChangeDistributeClick);
        }
        
        // Cancel is hidden by default. When shown, it only closes the dialog and calls no caller
        // code.
        if(mIsCancelBtn) {
        	mTvCancel.setVisibility(View.VISIBLE);
        	mTvCancel.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {					
					mThis.dismiss();
				}
			});
        } else {
        	mTvCancel.setVisibility(View.GONE);
        }
        
	}
}
