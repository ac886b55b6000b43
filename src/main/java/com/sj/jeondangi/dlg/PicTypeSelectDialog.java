/*
 * Offers two image views, one for camera and one for gallery, reports the choice together with the
 * caller's type index, then closes. Both views share one listener, which tells them apart by the
 * integer parsed from each view's tag rather than by view id.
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

import java.util.ArrayList;

public class PicTypeSelectDialog extends Dialog{
	Context mContext = null;	
	TextView mTvTitle = null;
	ImageView mImgCameraType = null;
	ImageView mImgGallaryType = null;
	
	OnClickPicType mOnPicTypeClick = null;	
	ArrayList<String> mArrList = null;
	
	String mTitleName = "";
	/**
	 * Passed back unchanged as the second callback argument for either choice.
	 */
	int mTypeIndex = -1;
	
	public interface OnClickPicType {
		void onClickItem(int tmpDataType, int tmpTypeIndex);
	}
		
	public PicTypeSelectDialog(Context context, int theme) {
		super(context, theme);		
	}

	public PicTypeSelectDialog(Context context, OnClickPicType tmpOnItemClick, String tmpTitle, int tmpTypeIndex) {
		super(context);

		mContext = context;
		mOnPicTypeClick = tmpOnItemClick;
		mTypeIndex = tmpTypeIndex;
		mTitleName = tmpTitle;
	}
	
	protected PicTypeSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_pic_type_select);
        
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgCameraType = (ImageView) findViewById(R.id.img_pic_type_camera);
        mImgGallaryType = (ImageView) findViewById(R.id.img_pic_type_gallary);
           
        mTvTitle.setText(mTitleName);
        mImgCameraType.setOnClickListener(mOnClickListener);
        mImgGallaryType.setOnClickListener(mOnClickListener);
	}
	
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			// The tag is turned into a string and parsed. A view with no numeric tag, including no
			// tag at all, throws NumberFormatException here.
			int picTypeTag = Integer.valueOf(String.valueOf(v.getTag()));
						
			// The callback runs before dismiss and receives the parsed tag and mTypeIndex.
			mOnPicTypeClick.onClickItem(picTypeTag, mTypeIndex);
			dismiss();
		}
	};
}
