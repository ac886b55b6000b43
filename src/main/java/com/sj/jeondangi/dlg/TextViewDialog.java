/*
 * Shows a title and body text with a single enter button that closes the dialog. Both strings come
 * from the three-argument constructor and are applied once in onCreate. The other constructors
 * leave them as empty strings.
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

public class TextViewDialog extends Dialog{	
	/**
	 * Set in onCreate so the anonymous enter listener can dismiss this dialog.
	 */
	Dialog mThis = null;
	Context mContext = null;	
	TextView mTvTitle = null;
	TextView mTvBody = null;
	TextView mTvEnter = null;
	ImageView mImgEnter = null;
	
	String mTitleName = "";
	String mTextView = "";
	
	public TextViewDialog(Context context, int theme) {
		super(context, theme);		
	}

	public TextViewDialog(Context context, String tmpTitleName, String tmpTextView) {
		super(context);
		mContext = context;
		mTitleName = tmpTitleName;
		mTextView = tmpTextView;
	}

	protected TextViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mThis = this;
        
        // Requested after super.onCreate but before setContentView, because a window feature can't
        // be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_txt_view);
        
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvBody = (TextView) findViewById(R.id.tv_text);
        mTvEnter = (TextView) findViewById(R.id.tv_title_enter);
       
        mTvTitle.setText(mTitleName);
        mTvBody.setText(mTextView);
        
        // Enter only dismisses the dialog; no caller callback is run.
        mTvEnter.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				mThis.dismiss();				
			}
		});
	}
}
