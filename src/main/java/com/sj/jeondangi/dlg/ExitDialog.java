/*
 * Shows an exit confirmation dialog with a title, OK and cancel buttons that run the caller's
 * listeners, and an optional ad image. onCreate reads a stored image path and decodes it into the
 * ad view. Tapping the image opens a separately stored link with an ACTION_VIEW intent.
 * mIsResourceImg records in onCreate whether a bitmap was decoded, and dismiss reads it to decide
 * whether that bitmap gets recycled.
 */
package com.sj.jeondangi.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.prf.AdImagePrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ConvertBitmapWithFile;

public class ExitDialog extends Dialog{	
	/**
	 * Only the four-argument constructor fills this. onCreate casts it to Activity to read display
	 * metrics, so the dialog must be built with an Activity context.
	 */
	Context mContext = null;	
	TextView mTvTitle = null;
	
	String mTitleName = "";
	int mTypeIndex = -1;
	
	ImageView mImgAd = null;
	ImageView mImgOk = null;
	ImageView mImgCancel = null;
	
	View.OnClickListener mOkClick = null;
	View.OnClickListener mCancelClick = null;
	
	Bitmap mAdBitmap = null;
	
	/**
	 * Stays true unless onCreate decodes an ad bitmap. dismiss recycles the image only when this
	 * is false.
	 */
	boolean mIsResourceImg = true;
	
	public ExitDialog(Context context, int theme) {
		super(context, theme);		
	}

	public ExitDialog(Context context, String tmpTitleName, View.OnClickListener tmpOkClick, View.OnClickListener tmpCancelClick) {
		super(context);
		mContext = context;		
		mTitleName = tmpTitleName;		
		mOkClick = tmpOkClick;
		mCancelClick = tmpCancelClick;
	}

	protected ExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // A fresh LayoutParams replaces the window attributes, so the screen behind the dialog is
        // dimmed by half.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.ui_dlg_exit);
        
        WindowManager.LayoutParams lpWidthWindow = getWindow().getAttributes();
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        
        // Width is 316 dp converted to pixels: at density 2.0 that is 32 + 600 = 632 px. Height
        // follows the content.
        lpWidthWindow.width = (int) ((16 * outMetrics.density) + (300 * outMetrics.density)); 
        lpWidthWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lpWidthWindow);
        
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mTitleName);
        mImgAd = (ImageView) findViewById(R.id.img_ad);
        mImgOk = (ImageView) findViewById(R.id.img_ok);
        mImgCancel = (ImageView) findViewById(R.id.img_cancel);
               
        mImgAd.setOnClickListener(mOnClickImage);
        mImgOk.setOnClickListener(mOkClick);
        mImgCancel.setOnClickListener(mCancelClick);
        
        String imgFullPat = AdImagePrf.getUrl(mContext, "FIELD_NAME_IMAGE_URL");  
       
        
        Log.d("imageLinkTest", String.format("imgFullPat : %s", imgFullPat));
        
        if(imgFullPat != null) {
        	if(!imgFullPat.equals("")) {
        		// A null or empty path skips this, leaving the layout's own image. A failed decode
        		// still passes null to setImageBitmap but keeps mIsResourceImg true.
        		mAdBitmap = ConvertBitmapWithFile.getBitmapFromFile(imgFullPat, 1);
        		
        		if(mAdBitmap != null) {
        			mIsResourceImg = false;
        		}
        		
        		mImgAd.setImageBitmap(mAdBitmap);
        	}
        }
        
        // Only the field reference is dropped; the bitmap stays reachable through the ImageView,
        // which is where dismiss finds it.
        mAdBitmap = null;
        
    }
	
	View.OnClickListener mOnClickImage = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			// The link is read on every tap under its own key, apart from the image path. A null
			// or empty value makes the tap do nothing.
			String imgFullPat = AdImagePrf.getUrl(mContext, "FIELD_NAME_LINK_URL");
			
			if(imgFullPat != null) {
				if(!imgFullPat.equals("")) {
					Intent couponIntent = new Intent(Intent.ACTION_VIEW);          
		            Uri urlUi = Uri.parse(imgFullPat);
		                    
		            couponIntent.setData(urlUi);
		            mContext.startActivity(couponIntent);
				}
			}			
		}
	};
	
	@Override
	public void dismiss() {		
		super.dismiss();
		Log.d("dlgBackKeyTest","dismiss");
		
		// Drawables that came from the layout are left alone; only a bitmap decoded in onCreate is
		// recycled, after the window is already dismissed.
		if(!mIsResourceImg) {
			Drawable d1 = mImgAd.getDrawable();
			
			// Bitmap 객체를 이용해서 가져온 이미지 파일의 힙영역을 release 한다 
			if(d1 instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable)d1).getBitmap();
				
				if(bitmap != null) {
					bitmap.recycle();
				}
			}
		}
	}
}
