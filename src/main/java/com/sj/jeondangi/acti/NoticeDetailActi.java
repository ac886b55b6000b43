package com.sj.jeondangi.acti;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj.jeondangi.db.NoticeListDb;
import com.sj.jeondangi.soleproprietor.R;

/**
 * 공지사항 한 건의 페이지를 WebView 로 보여 주고 읽음으로 표시한다.
 */
public class NoticeDetailActi extends Activity {
	WebView mWebNotice = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_tip);

		mWebNotice = (WebView) findViewById(R.id.web_tip);
		mWebNotice.setWebViewClient(new WebViewClient());
		mWebNotice.getSettings().setJavaScriptEnabled(true);
		mWebNotice.loadUrl(getIntent().getStringExtra("SP_EXTRA_NOTICE_URL"));

		// MainActi 의 새 공지 표시가 따라오도록 읽음 처리
		NoticeListDb tmpNoticeDb = new NoticeListDb(this);
		tmpNoticeDb.setNoticeShow(Long.valueOf(getIntent().getStringExtra("SP_EXTRA_NOTICE_SEQ")));
		tmpNoticeDb.endedUse();
	}
}
