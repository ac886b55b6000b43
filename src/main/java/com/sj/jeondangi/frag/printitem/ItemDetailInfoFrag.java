/*
 * Shows a print item's detail image full-width in a WebView and attaches the OK and back handlers.
 * setPrintItemSt must be called with a non-null item before the view is created, because
 * onCreateView dereferences mPrintItemSt. The image URL comes from ApiUrlContantsValue and is
 * wrapped in an HTML template passed to loadData. The inner WebViewClient shows a progress dialog
 * when page loading starts and dismisses it when loading finishes, both through showDlg.
 */
package com.sj.jeondangi.frag.printitem;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sj.jeondangi.adap.item.QuantityListAd;
import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.PrintItemSt;
import com.sj.jeondangi.util.ProgressDialogHandler;

public class ItemDetailInfoFrag extends CommonPrintItemFrag
{

    /**
     * String.format template; "%%25" comes out as "%25", the percent-encoded '%', so the loaded
     * style reads width:100%.
     */
    String detailImgUrl = "<html><body topmargin='0'  leftmargin='0' marginwidth='0' marginheight='0'><img src='%s' style='width:100%%25; height:auto;' border='0' /></body></html>";
    /**
     * showDlg reacts only to these two codes; any other value does nothing.
     */
    private final static int DIALOG_PROGRESS_WEBVIEW = 0;
    private final static int DIALOG_DISSMISS_PROGRESS_WEBVIEW= 4;

    WebView mWebDetail = null;
    ImageView mImgOk = null;
    ImageView mImgCancel = null;

    PrintItemSt mPrintItemSt = null;
    QuantityListAd mAdQuantity = null;
    int mSelectedQuantityIndex = -1;
    ProgressDialogHandler mProgressDialog = null;

    public void showDlg(int tmpType)
    {
        if (tmpType == DIALOG_PROGRESS_WEBVIEW)
        {
            showProgressBar();
        }
        else if(tmpType == DIALOG_DISSMISS_PROGRESS_WEBVIEW)
        {
            dismissProgressBar();
        }
    }

    /**
     * Any dialog already shown is dismissed first, so at most one progress dialog is held.
     */
    public void showProgressBar()
    {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = new ProgressDialogHandler();
        mProgressDialog.show(getActivity());
    }

    /**
     * The reference is cleared, so a second call or a later showProgressBar does no duplicate
     * dismiss.
     */
    public void dismissProgressBar()
    {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    public void setPrintItemSt(PrintItemSt tmpPrintItemSt)
    {
        mPrintItemSt = tmpPrintItemSt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mCurrentPageIndex = 2;
        mReturnView = inflater.inflate(R.layout.ui_print_detail_frag, container, false);

        mImgOk = (ImageView) mReturnView.findViewById(R.id.img_ok);
        mImgCancel = (ImageView) mReturnView.findViewById(R.id.img_cancel);
        mWebDetail = (WebView) mReturnView.findViewById(R.id.web_detail);

        //---사진을 웹뷰에 꽉차게 하기 위한 설정
        mWebDetail.getSettings().setLoadWithOverviewMode(true);
        //---여백 스크롤을 줄이기 위해
        mWebDetail.setVerticalScrollbarOverlay(true);

        // This check only logs. A null mDetailUrl is still passed on to getApiUrl below.
        if(mPrintItemSt != null && mPrintItemSt.mDetailUrl == null)
        {
            Log.d("print item disply", String.format("mPrintItemSt.mDetailUrl is null"));
        }

        mWebDetail.getSettings().setSupportMultipleWindows(true);


        //load web view client
        mWebDetail.setWebViewClient(new SampleWebView());
        Log.d("api url test", String.format("print info url : %s", mPrintItemSt.mDetailUrl));
        mWebDetail.loadData(String.format(detailImgUrl, ApiUrlContantsValue.getApiUrl(getActivity(),
                        2, "TYPE_PRINT_ITEM_IMG_URL",
                        mPrintItemSt.mDetailUrl, -1)),
                "text/html", null);

        // Built from the item's price list; mSelectedQuantityIndex starts at -1 to mean no
        // quantity chosen.
        mAdQuantity = new QuantityListAd(getActivity(), mPrintItemSt.mPriceList);

        mImgOk.setOnClickListener(mOkClick);
        mImgCancel.setOnClickListener(mBackClick);

        return mReturnView;
    }


    private class SampleWebView extends WebViewClient  // 클래스 만들기 (내부클래스)
    {
        //해당 함수가 호출 되었다는건 , 다른 url을 클릭 했을 경우이다.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        //웹뷰 페이지 로딩이 시작될때
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            showDlg(DIALOG_PROGRESS_WEBVIEW);
        }
        @Override
        public void onLoadResource(WebView view, String url)
        {
            super.onLoadResource(view, url);
        }
        @Override
        //웹뷰 페이지 로딩이 다 끝났을때
        public void onPageFinished(WebView view, String url)
        {
            // History and cache are cleared after each load, so the detail image is fetched again
            // on every visit.
            mWebDetail.clearHistory();
            mWebDetail.clearCache(true);

            super.onPageFinished(view, url);
            showDlg(DIALOG_DISSMISS_PROGRESS_WEBVIEW);
        }
        @Override
        //webview 에러는 무시
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
        }

    }
};
