/*
 * Shows a tip page in a WebView, passing the screen size in dp (minus a title bar), the UI
 * language and the leaflet type as query parameters. The page's script can call Android.goBack(),
 * which posts a message to mHandler so that the activity is closed on the main thread. The
 * WebViewClient returns true for every navigation, so links inside the page are not followed in
 * the view.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.soleproprietor.R;

public class TipActi extends Activity
{
	private static final int DIALOG_PROGRESS_WEBVIEW = 0;
	private static final int DIALOG_PROGRESS_MESSAGE = 1;
	private static final int DIALOG_ISP = 2;
	private static final int DIALOG_CARDAPP = 3;
	private static final int DIALOG_DISSMISS_PROGRESS_WEBVIEW = 4;
	
	/**
	 * The only message code mHandler acts on; it closes the activity.
	 */
	private static final int HANDLER_WHAT_PAYMENT_COMPLTE = 5;
	
	private static String DIALOG_CARDNM = "";
	
	Context mContext = null;
	
	WebView mWebPayment = null;
	
	/**
	 * Created in a field initializer on the main thread, so handleMessage and the finish() call
	 * run there.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			int type = msg.what;
			
			if(HANDLER_WHAT_PAYMENT_COMPLTE == type)
			{
				Log.d("java script run test", "HANDLER_WHAT_PAYMENT_COMPLTE");
				
				finish();
			}			
		};		
	};	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ui_tip);
		
		mContext = this;
		
		// Defaults to 0 when the launching intent carries no leaflet type.
		int leafletType = getIntent().getIntExtra("SP_LEAFLET_TYPE_INDEX", 0);
		
		mWebPayment = (WebView) findViewById(R.id.web_tip);	

		mWebPayment.setWebChromeClient(new ChromeClient());
		mWebPayment.setWebViewClient(new SampleWebView());
		mWebPayment.getSettings().setJavaScriptEnabled(true);				// 자바스크립트 사용여부
		mWebPayment.addJavascriptInterface(new WebAppInterface(), "Android");			//할당한 자바스크립트 메소드 실행		
		setOverViewMode(mWebPayment.getSettings(), true);
		mWebPayment.setVerticalScrollbarOverlay(true);
		mWebPayment.setHorizontalFadingEdgeEnabled(false);		
		
		DisplayMetrics outMetics = new DisplayMetrics();	
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetics);
		
		// Title bar height in pixels, taken from the height so the page sees only the area below
		// it.
		int titleHeight = getResources().getDimensionPixelSize(R.dimen.publish_view_line_height);		
		
		// Pixels become dp by dividing by density: height 1920, title 144 and density 3 give
		// (1920-144)/3 = 592; width 1080 gives 360.
		String param = String.format
		(
			"app_height=%s&app_width=%s&app_language=%s&flyers_type=%s",
			String.valueOf((int)((outMetics.heightPixels-titleHeight)/outMetics.density)),
			String.valueOf((int)((outMetics.widthPixels)/outMetics.density)),
			getResources().getConfiguration().locale.getLanguage(),
			String.valueOf(leafletType)
		);
		
		mWebPayment.loadUrl(String.format("%s?%s", ApiUrlContantsValue.getApiUrl(mContext, 0, "createTip", "", -1), param));
	}
	
	/**
	 * Sets both flags together so a page with a wide viewport is zoomed out to fit the screen
	 * width.
	 */
	public void setOverViewMode(WebSettings tmpWebView, boolean tmpIsMode)
	{
		tmpWebView.setLoadWithOverviewMode(tmpIsMode);
		tmpWebView.setUseWideViewPort(tmpIsMode);
	}
	
	class WebAppInterface
	{		
		/**
		 * Called from page script on a WebView thread, not the UI thread, so it only posts a
		 * message instead of calling finish() itself.
		 */
		@JavascriptInterface
		public void goBack()
		{
			Log.d("java script run test", "goBack");
			
			mHandler.sendEmptyMessage(HANDLER_WHAT_PAYMENT_COMPLTE);
		}
		
	}
	
	private class SampleWebView extends WebViewClient
	{
		@Override	
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning true tells the WebView not to load the URL, and nothing else loads it, so
			// navigation from the page is dropped.
			return true;
		}
		
		@Override	
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
		}
		
		@Override
		public void onLoadResource (WebView view, String url)
		{
			super.onLoadResource(view, url);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			
		}
		
		@Override
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
		{		
		}		
	}
	
	private class ChromeClient extends WebChromeClient
	{		
		@Override
		public void onProgressChanged (WebView view, int newProgress)
		{			
		}
	}
}
