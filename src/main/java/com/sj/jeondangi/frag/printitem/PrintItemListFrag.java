/*
 * Builds a list of up to two print products read once from PrintItemDb, the free item first and
 * then the charged one. A tap is reported by position to the listener inherited from
 * CommonPrintItemFrag. The database is closed with endedUse right after the read. Positions follow
 * that order: with both items, 0 is free and 1 is charged, but if only the charged item exists it
 * sits at 0.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sj.jeondangi.adap.item.ItemListAd;
import com.sj.jeondangi.db.PrintItemDb;
import com.sj.jeondangi.st.item.PrintItemList;

import java.util.ArrayList;

/**
 * 인쇄 상품 목록(PrintItemDb). 항목을 누르면 그 index를 onItemSelected로 알린다.
 */
public class PrintItemListFrag extends CommonPrintItemFrag {
	ItemListAd mAdItem = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mCurrentPageIndex = 1;
		ArrayList<String> tmpNames = new ArrayList<String>();
		PrintItemDb tmpDb = new PrintItemDb(getActivity());
		PrintItemList tmpList = tmpDb.getPrintItemList();
		tmpDb.endedUse();
		// getPrintItemList는 행이 없으면 null
		if(tmpList != null) {
			if(tmpList.mFreeItemSt != null) tmpNames.add(tmpList.mFreeItemSt.mName);
			if(tmpList.mChargeItemSt != null) tmpNames.add(tmpList.mChargeItemSt.mName);
		}
		mAdItem = new ItemListAd(getActivity(), tmpNames);
		ListView tmpListView = new ListView(getActivity());
		tmpListView.setAdapter(mAdItem);
		tmpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> tmpParent, View tmpView, int tmpPosition, long tmpId) {
				// The adapter gets the selected position before the listener is told, so both
				// agree on the selection when the listener runs.
				mAdItem.setSelectedItem(tmpPosition);
				mOnViewClick.onItemSelected(tmpPosition);
			}
		});
		mReturnView = tmpListView;
		return mReturnView;
	}
}
