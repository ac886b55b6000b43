/*
 * Shows a help screen whose title and subtitle come from intent extras and whose body is a WebView
 * that loads a tutorial URL. The screen's usable size in dp and the locale's language are appended
 * to that URL as a query string. The inner WebViewClient opens a progress dialog when a page
 * starts and dismisses it when the page finishes, and onDestroy dismisses any dialog still held.
 * Links that are not plain http are handed to other apps through intents. The pager listener
 * highlights the index dot that matches the selected page.
 */
package com.sj.jeondangi.acti;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class TutorialActi extends FragmentActivity {
	
	TextView mTvTitle = null;
	TextView mTvSubTitle = null;
	ImageView mImgBackKey = null;
	WebView mWebHelpTutorial = null;
	ViewPager mPager = null;
	LinearLayout mLlCurrentIndex = null;
	ArrayList<ImageView> mArrIndexImageView = null;
	Context mContext = null;
	/**
	 * Set by onPageStarted and dismissed by onPageFinished and onDestroy, so it holds the dialog
	 * for the most recent page load.
	 */
	ProgressDialogHandler mProgressDialog = null;
	
	public void initIndexArea() {
		
	}
	
	public ImageView getImageIndex() {
		
		ImageView returnValue = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Converts 10 dp to pixels for the current screen, so at density 2.0 every side gets a 20
		// px margin.
		int pxFormDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
		lp.setMargins(pxFormDp, pxFormDp, pxFormDp, pxFormDp);
		returnValue.setLayoutParams(lp);
		returnValue.setBackgroundResource(R.drawable.ic_index_circle_normal);
		return returnValue;
	}
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_tutorial_main);
		
		mContext = this;
		
		// Init
		mLlCurrentIndex = (LinearLayout) findViewById(R.id.ll_index_area);
		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
		mPager = (ViewPager) findViewById(R.id.pg_help_image);
		mWebHelpTutorial = (WebView) findViewById(R.id.web_help_tutorial);
		
		// Get Data
		String titleTxt = getIntent().getStringExtra("SP_EXTRA_TITLE_TXT");
		// The extra carries a string resource id rather than text, and it falls back to the
		// default subtitle when the extra is absent.
		int subTitleResourceId = getIntent().getIntExtra("SP_EXTRA_SUB_TITLE_TXT", R.string.tutorial_sub_title);
		String url = getIntent().getStringExtra("SP_EXTRA_HELP_TUTORIAL_URL");
		
		// Display Data
		mTvTitle.setText(titleTxt);
		mTvSubTitle.setText(subTitleResourceId);
		
		// The asset typefaces are loaded and applied only when Util.isKorean is true; otherwise
		// both views keep their default fonts.
		if( Util.isKorean(mContext) ) { // 한국어 인경우
			Typeface waveSound = Typeface.createFromAsset(this.getAssets(), getString(R.string.typeface_dx_log_b) );
    		Typeface interpark = Typeface.createFromAsset(this.getAssets(), getString(R.string.typeface_typo_factor_m) );
    		mTvTitle.setTypeface(waveSound);
    		mTvSubTitle.setTypeface(interpark);
		}
		
		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		mImgBackKey.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
			
			@Override public void onPageSelected(int position) {
				// Exactly one dot, the one at position, gets the selected drawable and every other
				// dot is reset to normal, which clears the highlight left by the previous page.
				for( int i = 0; i < mArrIndexImageView.size(); i++) {
					if( position == i ) {
						mArrIndexImageView.get(i).setBackgroundResource(R.drawable.ic_index_circle_select);
					}else{
						mArrIndexImageView.get(i).setBackgroundResource(R.drawable.ic_index_circle_normal);
					}
				}
			}
			
			@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override public void onPageScrollStateChanged(int arg0) {}
		});

		mWebHelpTutorial.setWebChromeClient(new ChromeClient());
		mWebHelpTutorial.setWebViewClient(new SampleWebView());
		mWebHelpTutorial.getSettings().setJavaScriptEnabled(true); // Java script enabled True
		
		DisplayMetrics outMetics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetics);
		// The title bar height is subtracted so the page is told the height that remains below it.
		int titleHeight = getResources().getDimensionPixelSize(R.dimen.publish_view_line_height);
		
		// Dividing by the float density turns pixels into dp. For example, a height of 1920 px, a
		// title of 144 px and a density of 3.0 give (1920-144)/3 = 592, and a width of 1080 px
		// gives 360. The language code is one such as "ko".
		String param = String.format("app_height=%s&app_width=%s&app_language=%s", 
							String.valueOf((int) ((outMetics.heightPixels - titleHeight)/ outMetics.density)), 
							String.valueOf((int) (outMetics.widthPixels/ outMetics.density)) , 
							getResources().getConfiguration().locale.getLanguage() );
		
		// The parameters are joined to url with "?", so url is expected to carry no query string
		// of its own.
		mWebHelpTutorial.loadUrl(String.format("%s?%s", url, param) ); // Load URL
		
	}
	
	@Override
	protected void onDestroy() {
		// The null check is needed because the dialog exists only after onPageStarted has run at
		// least once.
		if(mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	private class SampleWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			boolean bReturnValue = false;

			if (url.startsWith("http://")) {
				bReturnValue = false;
			}else{
				// This generic VIEW intent is used only in the final else branch. The browser
				// application-id extra lets a browser reuse one window for links from this app.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.putExtra("com.android.browser.application_id", getPackageName());

				// sms: and mailto: use SENDTO, and tel: uses DIAL, which opens the dialer without
				// placing a call. A missing handler is ignored, and true is still returned, so the
				// WebView never tries to load these schemes.
				if (url.startsWith("sms:")) {
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url)); // SMS 관련 처리
					try {
						startActivity(i);
					} catch (ActivityNotFoundException ex) {
					}
					bReturnValue = true;
				}else if (url.startsWith("tel:")) {
					Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); // 전화 관련 처리
					try {
						startActivity(i);
					} catch (ActivityNotFoundException ex) {
					}
					bReturnValue = true;
				}else if (url.startsWith("mailto:")) {
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url)); // MAIL 관련 처리
					try {
						startActivity(i);
					} catch (ActivityNotFoundException ex) {
					}
					bReturnValue = true;
				}else {
					try {
						startActivity(intent);
					} catch (android.content.ActivityNotFoundException ex) {
						// When no app can handle the URL this returns false, and the WebView then
						// attempts to load it itself.
						return bReturnValue;
					}
					bReturnValue = true;
				}
			}
			
			return bReturnValue;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page start creates a new cancelable dialog and stores it in the shared field.
			mProgressDialog = new ProgressDialogHandler();
			mProgressDialog.setCancelAble(true);
			mProgressDialog.show(TutorialActi.this);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			mProgressDialog.dismiss();
		}
	}

	private class ChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView webView, int newProgress) {
			
		}
	}
}
