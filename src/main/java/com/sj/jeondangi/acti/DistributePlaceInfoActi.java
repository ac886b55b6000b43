/*
 * Hosts DistributeInfoInputFrag and receives its callbacks through the OnViewClick and
 * IParentWidthPrintPerView interfaces. Only onBackClick and onDistributeOkClick act. Back closes
 * this screen. A confirmed DistributeInfoSt is handed to MoveActivity to start the leaflet
 * creation step, and then this screen closes. getLeafletBitmap returns null, and every other
 * callback has an empty body.
 */
package com.sj.jeondangi.acti;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.sj.jeondangi.frag.printitem.DistributeInfoInputFrag;
import com.sj.jeondangi.inte.item.IParentWidthPrintPerView;
import com.sj.jeondangi.inte.item.OnViewClick;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.DeliveryInfoSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;

public class DistributePlaceInfoActi extends FragmentActivity implements OnViewClick, IParentWidthPrintPerView {

	Context mContext = null;
	
	ImageView mImgBack = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acti_distribute_place_input);

		// The back image and the fragment's onBackClick both lead to finish(), so either way
		// closes this screen.
		mImgBack = (ImageView)findViewById(R.id.img_back);

		DistributeInfoInputFrag mFragment = new DistributeInfoInputFrag();
		
		// The input fragment is placed into the frg_common container of this layout, once: a
		// recreated activity gets it back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().
			beginTransaction().add(R.id.frg_common, mFragment).commit();
		}
		
		mContext = this;
		mImgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DistributePlaceInfoActi.this.finish();
			}
		});
	}
	
	/**
	 * This screen has no bitmap to give, so callers always get null.
	 */
	@Override
	public Bitmap getLeafletBitmap() {
		return null;
	}
	
	@Override
	public void onBackClick(int tmpFragId) {
		DistributePlaceInfoActi.this.finish();
	}

	@Override
	public void onOkClick(int tmpFragId) {

	}

	@Override
	public void onItemInfoOkClick(int tmpFragId, int tmpSelectedQuantityIndex) {

	}

	@Override
	public void onBackInfoOkClick(int tmpFragId, int tmpSelectedBackIndex) {

	}

	@Override
	public void onFragResume(int tmpFragId) {

	}

	@Override
	public void onItemSelected(int tmpItemIndex) {

	}

	@Override
	public void onPaymentInfoOkClick(int tmpFragId, DeliveryInfoSt tmpDeliveryInfoSt) {
		
	}

	@Override
	public void onPaymentInfoBackClick(int tmpFragId, DeliveryInfoSt tmpDeliveryInfoSt) {

	}

	@Override
	public void onItemSelectClick(int tmpFragId, int tmpLeafletId) {

	}

	@Override
	public void onPaymentError() {

	}


	
	@Override
	public void onItemTypeClick(int tmpFragId, int tmpItemType, int tmpTotalPrice) {

	}

	/**
	 * The next activity is started first and this one is finished after. Going back from the next
	 * step then skips this input form.
	 */
	@Override
	public void onDistributeOkClick(int tmpFragId, DistributeInfoSt tmpDistributeInfoSt) {

		MoveActivity.runStartLeafletCreateStepActiByDistribute(DistributePlaceInfoActi.this, tmpDistributeInfoSt);
		DistributePlaceInfoActi.this.finish();
	}
}
