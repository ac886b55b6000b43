/*
 * Shows one image inside a WebView by wrapping its URL, which comes from
 * ApiUrlContantsValue.getApiUrl, in a small HTML page. The WebViewClient opens a progress dialog
 * when a page starts and closes it when the page finishes, both through showDlg. The OK image
 * closes the screen with RESULT_OK; the back image closes it with the default result.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ProgressDialogHandler;

public class DistributeInfoActi extends Activity {

	/**
	 * The %s takes the image URL. String.format turns %%25 into %25, the percent-escape of %, and
	 * loadData decodes it back. The style then reads width:100%, so the image fills the view's
	 * width.
	 */
	String detailImgUrl = "<html><body topmargin='0'  leftmargin='0' marginwidth='0' marginheight='0'><img src='%s' style='width:100%%25; height:auto;' border='0' /></body></html>";
	
	/**
	 * Codes passed to showDlg: 0 opens the dialog and 4 closes it.
	 */
	final private static int DIALOG_PROGRESS_WEBVIEW				= 0;
	final private static int DIALOG_DISSMISS_PROGRESS_WEBVIEW		= 4;

	WebView mWebDetail = null;
	ImageView mImgOk = null;
	ImageView mImgCancel = null;
	ImageView mImgBack = null;
	Context mContext = null;


	/**
	 * Holds at most one open dialog, and is null whenever none is showing.
	 */
	ProgressDialogHandler mProgressDialog = null;

	private class SampleWebView extends WebViewClient {
		@Override // 응답 URL
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override // 웹페이지 로딩 시작 구분
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showDlg(DIALOG_PROGRESS_WEBVIEW);
		}

		@Override // 웹페이지 로딩 중 Url Count
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override // 에러페이지
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}

		@Override // 완료
		public void onPageFinished(WebView view, String url) {
			mWebDetail.clearHistory();
			mWebDetail.clearCache(true);
			super.onPageFinished(view, url);
			showDlg(DIALOG_DISSMISS_PROGRESS_WEBVIEW);
		}
	}

	View.OnClickListener mClickOk = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			DistributeInfoActi.this.setResult(Activity.RESULT_OK);
			finish();
		}
	};

	/**
	 * Routes a code to the matching method. Values other than the two constants do nothing.
	 */
	public void showDlg(int tmpType) {

		if(tmpType == DIALOG_PROGRESS_WEBVIEW)
		{
			showProgressBar();
		}
		else if(tmpType == DIALOG_DISSMISS_PROGRESS_WEBVIEW)
		{
			dismissProgressBar();
		}
	}
	public void showProgressBar()
	{
		// Any dialog still open is dismissed before a new one replaces it. Repeated onPageStarted
		// calls therefore leave only one dialog on screen.
		if(mProgressDialog != null)
			mProgressDialog.dismiss();
		mProgressDialog = new com.sj.jeondangi.util.ProgressDialogHandler();
		mProgressDialog.show(DistributeInfoActi.this);
	}
	public void dismissProgressBar()
	{
		if(mProgressDialog != null)
			mProgressDialog.dismiss();
		// Nulling the field stops a later dismiss from reaching a dialog that is already closed.
		mProgressDialog = null;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_distribution_service_info);
		mContext = this;

		mImgOk = (ImageView)findViewById(R.id.img_ok);
		mImgBack = (ImageView)findViewById(R.id.img_back);

		mWebDetail = (WebView)findViewById(R.id.web_detail);
		mWebDetail.getSettings().setLoadWithOverviewMode(true);
		mWebDetail.setVerticalScrollbarOverlay(true);
		mWebDetail.getSettings().setSupportMultipleWindows(true);
		mWebDetail.setWebViewClient(new SampleWebView());
		// With text/html and a null encoding, loadData treats the data as percent-encoded. That is
		// why the template escapes its own percent sign.
		mWebDetail.loadData(String.format(detailImgUrl, ApiUrlContantsValue.getApiUrl(mContext, 3, "distributeImage", null, -1)), "text/html", null);

		mImgOk.setOnClickListener(mClickOk);
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
