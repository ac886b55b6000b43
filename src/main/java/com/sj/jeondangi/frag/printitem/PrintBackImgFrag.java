/*
 * Lists back-image types from the list given to setBackInfo and reports a tap, with this page's
 * index 5 and the tapped position, to the shared print-item listener. setBackInfo has to be called
 * before onCreateView, because the adapter is built from mBackInfoList at that point.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sj.jeondangi.adap.item.BackImgTypeListAd;
import com.sj.jeondangi.st.item.BackImgInfoSt;

import java.util.ArrayList;

/**
 * 뒷면 이미지 종류 목록. 항목을 누르면 그 index를 onBackInfoOkClick으로 알린다.
 */
public class PrintBackImgFrag extends CommonPrintItemFrag {
	String mBackImgUrl = null;
	ArrayList<BackImgInfoSt> mBackInfoList = null;

	public void setBackInfo(String tmpBackImgUrl, ArrayList<BackImgInfoSt> tmpBackInfoList) {
		mBackImgUrl = tmpBackImgUrl;
		mBackInfoList = tmpBackInfoList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mCurrentPageIndex = 5;
		// The list is built in code, so no layout is inflated. It is returned as mReturnView for
		// CommonPrintItemFrag.
		ListView tmpListView = new ListView(getActivity());
		tmpListView.setAdapter(new BackImgTypeListAd(getActivity(), mBackInfoList));
		tmpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> tmpParent, View tmpView, int tmpPosition, long tmpId) {
				// Passing mCurrentPageIndex tells the listener which page the choice came from.
				mOnViewClick.onBackInfoOkClick(mCurrentPageIndex, tmpPosition);
			}
		});
		mReturnView = tmpListView;
		return mReturnView;
	}
}
