/*
 * Shows the payment page for one order in a WebView and relays the outcome. setSeq must run before
 * the view is created, because onCreateView puts mSeq into the page URL and the bridge posts to
 * mHandler. The page calls the object exposed as "Android". onPaymentResult wraps code and message
 * in a PaymentResultSt and sends it to the handler as HANDLER_WHAT_PAYMENT_COMPLTE. A WebView load
 * error goes instead to onPaymentError on the listener inherited from CommonPrintItemFrag.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj.jeondangi.acti.PrintItemActi;
import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.PaymentResultSt;

/**
 * 주문(seq)의 결제 페이지를 WebView로 보여준다. 페이지는 Android.onPaymentResult(code, msg)로 결과를 알린다.
 */
public class PaymentStepFrag extends CommonPrintItemFrag {
	int mSeq = -1;
	Handler mHandler = null;
	WebView mWebPayment = null;

	public void setSeq(int tmpSeq, Handler tmpHandler) {
		mSeq = tmpSeq;
		mHandler = tmpHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each print-item fragment sets its own page index on creation, and this one uses 4.
		mCurrentPageIndex = 4;
		mReturnView = inflater.inflate(R.layout.ui_print_payment_step_frag, container, false);
		mWebPayment = (WebView) mReturnView.findViewById(R.id.web_payment);
		mWebPayment.getSettings().setJavaScriptEnabled(true);
		mWebPayment.addJavascriptInterface(new WebAppInterface(), "Android");
		mWebPayment.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mOnViewClick.onPaymentError();
			}
		});
		// With seq 17 the URL becomes the payment API URL followed by "?seq=17". Without setSeq
		// the initial -1 is sent.
		mWebPayment.loadUrl(String.format("%s?seq=%d", ApiUrlContantsValue.getApiUrl(getActivity(), 0, "payment", "", -1), mSeq));
		return mReturnView;
	}

	class WebAppInterface {
		@JavascriptInterface
		public void onPaymentResult(String tmpCode, String tmpMsg) {
			Log.d("payment test", String.format("code : %s, msg : %s", tmpCode, tmpMsg));
			PaymentResultSt tmpResult = new PaymentResultSt();
			tmpResult.mCd = tmpCode;
			tmpResult.mMsg = tmpMsg;
			mHandler.sendMessage(Message.obtain(mHandler, PrintItemActi.HANDLER_WHAT_PAYMENT_COMPLTE, tmpResult));
		}
	}
}
