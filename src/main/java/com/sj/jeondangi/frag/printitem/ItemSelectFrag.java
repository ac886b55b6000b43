/*
 * Lets the user pick between free and paid print items. Either button is hidden when
 * setItemListSize reported zero items of that kind, so the sizes must be set before onCreateView.
 * A tap sends page index 6 and a selection code to mOnViewClick.
 */
package com.sj.jeondangi.frag.printitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj.jeondangi.soleproprietor.R;

public class ItemSelectFrag extends CommonPrintItemFrag {
	
	ImageView mImgFree = null;
	ImageView mImgCharge = null;
	
	int mCargeItemSize = 0;
	int mFreeItemSize = 0;
	
	public void setItemListSize(int tmpCargeItemSzie, int tmpFreeItemSize) {
		mCargeItemSize = tmpCargeItemSzie;
		mFreeItemSize = tmpFreeItemSize;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mCurrentPageIndex = 6;
		
		mReturnView = inflater.inflate(R.layout.ui_print_item_select_frag, container, false);
		
		mImgFree = (ImageView) mReturnView.findViewById(R.id.img_free);
		mImgCharge = (ImageView) mReturnView.findViewById(R.id.img_carge);
		
		mImgFree.setOnClickListener(mItemSelectClick);
		mImgCharge.setOnClickListener(mItemSelectClick);
		
		// A zero or negative count hides the button, so only kinds that have items can be tapped.
		if(mCargeItemSize <= 0) {
			mImgCharge.setVisibility(View.GONE);
		}
		
		if(mFreeItemSize <= 0) {
			mImgFree.setVisibility(View.GONE);
		}
		
		return mReturnView;
	}
	
	View.OnClickListener mItemSelectClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tapped view's id is compared to each button: free sends code 2 and paid sends
			// code 1.
			if(mImgFree.getId() == v.getId()) {
				
				mOnViewClick.onItemSelectClick(mCurrentPageIndex, 2);
				
			} else if(mImgCharge.getId() == v.getId()) {
				
				mOnViewClick.onItemSelectClick(mCurrentPageIndex, 1);
				
			}
		}
	};
}
