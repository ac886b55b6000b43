/*
 * Shows a print-item purchase page: a WebView that displays one image fetched from an API URL, two
 * add-on checkboxes whose prices come from PrintItemPrf, and a running total. onCreateView reads
 * the prices, binds the views, wires the listeners and calls setTotalPrice once so the total
 * matches the starting check state; each checkbox change then recomputes it. The WebViewClient
 * opens a progress dialog through showDlg when a load starts and closes it when the load finishes.
 * OK passes page index 2, an item type code and the summed price to mOnViewClick, and cancel goes
 * to mBackClick.
 */
package com.sj.jeondangi.frag.printitem;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.PrintItemPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

public class ItemInfoFrag extends CommonPrintItemFrag {
	/**
	 * Request codes for showDlg; any other value is ignored.
	 */
	private static final int DIALOG_PROGRESS_WEBVIEW 			= 0;
	private static final int DIALOG_DISSMISS_PROGRESS_WEBVIEW 	= 4;
	
	/**
	 * String.format puts the image URL in place of %s and turns %% into %, so the width becomes
	 * 100%25. loadData decodes that to 100%, which stretches the image to the view width.
	 */
	String detailImgUrl = "<html>" +
	 						"<body topmargin='0'  leftmargin='0' marginwidth='0' marginheight='0'>" +
	 							"<img src='%s' style='width:100%%25; height:auto;' border='0' />" +
	 						"</body>" +
	 						"</html>";
	
	WebView mWebDetail = null;
	
	ImageView mImgOk = null;
	ImageView mImgCancel = null;
	ImageView mImgDistributeInfoBtn = null;
	
	// 출력도장 추가 부분
	CheckBox mChkChargePrint = null;
	CheckBox mChkDistribute = null;
	TextView mTvTotalPrice = null;
	RelativeLayout mRlSponserArea = null;
	
	ProgressDialogHandler mProgressDialog = null;
	
	int mChargePrintValue = 0;
	int mDistributeValue = 0;
	
	boolean mIsDistribute = false;
	
	public void showDlg(int tmpType) {
		switch (tmpType) {
		case DIALOG_PROGRESS_WEBVIEW:
			showProgressBar();
			break;
		case DIALOG_DISSMISS_PROGRESS_WEBVIEW:
			dismissProgressBar();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any dialog that is already showing is dismissed before a new one is created, so repeated
	 * onPageStarted calls leave only one dialog.
	 */
	public void showProgressBar() {
		if(mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialogHandler();
		mProgressDialog.show(getActivity());
	}
	
	public void dismissProgressBar() {
		if(mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		
		// Setting the field to null lets a later dismiss call skip the dialog, and lets
		// showProgressBar start fresh.
		mProgressDialog = null;
	}
	

	/**
	 * The flag is read only in onCreateView, so it must be set before the view is created to take
	 * effect.
	 */
	public void setIsDistribute(boolean tmpIsDistribute) {
		mIsDistribute = tmpIsDistribute;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This page index is sent with every callback from this fragment.
		mCurrentPageIndex = 2;
		
		mReturnView = inflater.inflate(R.layout.ui_item_info, container, false);
		
		
		mChargePrintValue = PrintItemPrf.getItemPrice(getContext(), "ITEM_CHARGE_PRINT");
		mDistributeValue = PrintItemPrf.getItemPrice(getContext(), "ITEM_DISTRIBUTE");
		
		mImgOk = (ImageView) mReturnView.findViewById(R.id.img_ok);
		mImgCancel = (ImageView) mReturnView.findViewById(R.id.img_cancel);
		mImgDistributeInfoBtn = (ImageView) mReturnView.findViewById(R.id.img_distribute_info);
		
		mWebDetail = (WebView) mReturnView.findViewById(R.id.web_detail);
		
		// 출력도장 추가 부분
		mChkChargePrint = (CheckBox) mReturnView.findViewById(R.id.chk_charge_print);
		mChkDistribute = (CheckBox) mReturnView.findViewById(R.id.chk_distribute_item);
		mTvTotalPrice = (TextView) mReturnView.findViewById(R.id.tv_item_price_value);
		mRlSponserArea = (RelativeLayout) mReturnView.findViewById(R.id.rl_price_area);
		
		// The label strings are format strings filled in with the add-on prices read above.
		mChkChargePrint.setText(String.format(getContext().getString(R.string.charge_print_title_txt), mChargePrintValue));
		mChkDistribute.setText(String.format(getContext().getString(R.string.distribute_item_title_txt), mDistributeValue));
		
		// Util.isChinese returning true hides the price area, but the checkbox values still count
		// in the total and in the OK result.
		if(Util.isChinese(getContext())) {
			mRlSponserArea.setVisibility(View.GONE);
		}
		
		// The distribute box is forced on and disabled so it cannot be unchecked. Its listener is
		// not attached yet, so the total is first computed at the explicit setTotalPrice call
		// below.
		if(mIsDistribute) {
			mChkDistribute.setChecked(true);
			mChkDistribute.setEnabled(false);
		}
		// ========================
		
		
		mWebDetail.getSettings().setLoadWithOverviewMode(true);
		mWebDetail.setVerticalScrollbarOverlay(true);
		mWebDetail.getSettings().setSupportMultipleWindows(true);
		
		mWebDetail.setWebViewClient(new SampleWebView());
		
		mWebDetail.loadData(String.format(detailImgUrl, ApiUrlContantsValue.getApiUrl(getActivity(), 3, "printImage", null, -1)), "text/html", null);
		
		mImgOk.setOnClickListener(mFrgOkClick);
		mImgCancel.setOnClickListener(mBackClick);
		
		mImgDistributeInfoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoveActivity.runStartDistributeInfoActi(getActivity(), 304);
			}
		});
		
		// 출력도장 추가 부분
		mChkChargePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setTotalPrice();
			}
		});
		
		mChkDistribute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setTotalPrice();
			}
		});
		
		// This first call makes the shown total match the initial check state, for example the
		// locked distribute box.
		setTotalPrice();
		// ========================
		
		return mReturnView;
	}
	
	// 출력도장 추가 부분
	public void setTotalPrice() {
		// The total is the sum of the checked add-on prices. For example, with prices 1000 and
		// 500, both checked gives 1500, only the first gives 1000, and neither gives 0.
		int defaultValue = 0;
		
		if(mChkChargePrint.isChecked()) {
			defaultValue += mChargePrintValue;
		}
		
		if(mChkDistribute.isChecked()) {
			defaultValue += mDistributeValue;
		}
		
		mTvTotalPrice.setText(String.format(getContext().getString(R.string.item_price_value), defaultValue));
	}
	
	View.OnClickListener mFrgOkClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The checkboxes map to type codes: both checked gives 4, distribute only gives 3,
			// charge print only gives 2, and neither gives 1. totalPrice equals the sum
			// setTotalPrice shows, and the four branches cover every combination, so these
			// starting values are always overwritten.
			int itemType = 1;
			int totalPrice = 0;
			
			if(mChkChargePrint.isChecked() && mChkDistribute.isChecked()) { // 출력도장, 정보유통 둘 다 충전
				itemType = 4;
				totalPrice = mChargePrintValue + mDistributeValue;
			} else if(!mChkChargePrint.isChecked() && mChkDistribute.isChecked()) { // 출력도장 체크아웃
				itemType = 3;
				totalPrice = mDistributeValue;
			} else if(mChkChargePrint.isChecked() && !mChkDistribute.isChecked()) { // 정보유통 체크아웃
				itemType = 2;
				totalPrice = mChargePrintValue;
			} else if(!mChkChargePrint.isChecked() && !mChkDistribute.isChecked()) { // 출력도장, 정보유통 둘 다 체크아웃
				itemType = 1;
				totalPrice = 0;
			}
			
			mOnViewClick.onItemTypeClick(mCurrentPageIndex, itemType, totalPrice);
		}
	};
	
	private class SampleWebView extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		showDlg(DIALOG_PROGRESS_WEBVIEW);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// History and cache are cleared after each load, before the dialog is dismissed.
			mWebDetail.clearHistory();
			mWebDetail.clearCache(true);
			
		super.onPageFinished(view, url);
		showDlg(DIALOG_DISSMISS_PROGRESS_WEBVIEW);
		}

		/**
		 * Load errors are ignored here and no message is shown.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
	}
}
