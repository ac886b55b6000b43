/*
 * Shows a result leaflet in full screen with a top and a bottom bar that the user can hide and
 * show again. onCreate finds both bars, leafletClick toggles them together, and shareClick only
 * shows a toast.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sj.jeondangi.soleproprietor.R;

public class ResultLeafletViewActi extends Activity {

	/**
	 * Starts true; each leafletClick flips it and sets both bars to VISIBLE or GONE together, so
	 * they always share one state.
	 */
	boolean mIsVisible = true;
	
	RelativeLayout mRlTopArea = null;
	RelativeLayout mRlBottomArea = null;
	
	public void leafletClick(View v) {
		
		if (!mIsVisible) {
			mIsVisible = true;
			mRlTopArea.setVisibility(View.VISIBLE);
			mRlBottomArea.setVisibility(View.VISIBLE);
		} else {
			mIsVisible = false;
			mRlTopArea.setVisibility(View.GONE);
			mRlBottomArea.setVisibility(View.GONE);
		}
	}
	
	public void shareClick(View v) {
		
		Toast.makeText(this, "share click", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_result_leaflet_view);
		
		mRlTopArea = (RelativeLayout) this.findViewById(R.id.rl_top_area);
		mRlBottomArea = (RelativeLayout) this.findViewById(R.id.rl_bottom_area);
	}

}
