/*
 * Lets the user pick a leaflet category and hands the choice back to the calling activity, either
 * by tapping a category image or by typing free text. onCreate fills the search box's dropdown
 * from the category list database and styles text for Korean locales. It also starts a background
 * count request built from the saved default settings. When that finishes, each category label is
 * rewritten to show its name and count. Both ways of choosing put a SelectBizTypeInfoSt under the
 * same extra key, set RESULT_OK and finish.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.db.CategoryListDb;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.RequestCountOfCategorySt;
import com.sj.jeondangi.st.ResponseCountOfCategorySt;
import com.sj.jeondangi.st.SelectBizTypeInfoSt;
import com.sj.jeondangi.task.CountOfCategoryTask;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.util.HashMap;

public class SelectBizTypeActi2 extends Activity {
	HashMap<Integer, TextView> mArrBizView = new HashMap<Integer, TextView>();
	ProgressDialogHandler mProgressDialog = null;
	Context mContext = null;
	TextView mTvSearchTxt = null;
	AutoCompleteTextView mEdtSearch = null;
	ImageView mImgBackKey = null;
	TextView mTvTitle = null;
	TextView mTvAll = null;
	TextView mTvShopNDeli = null;
	TextView mTvIndividual = null;
	TextView mTvFun = null;
	TextView mTvShop = null;
	TextView mTvDeli = null;
	TextView mTvJob = null;
	TextView mTvRoom = null;
	TextView mTvFind = null;
	
	/**
	 * Handles a category tap: the view's tag becomes the result index and the view's id picks the
	 * display name, so tag and id must agree in the layout; an id that matches no branch leaves
	 * the name empty.
	 */
	public void bizTypeClick(View v) {
		// The tag is read through its string form, so it must be a decimal integer; a missing tag
		// becomes "null" and Integer.valueOf throws NumberFormatException.
		int tag = Integer.valueOf(String.valueOf(v.getTag()));
		String bizTypeName = "";
		
		SelectBizTypeInfoSt resultData = new SelectBizTypeInfoSt();
		
		if (v.getId() == R.id.img_all) {
			bizTypeName = getString(R.string.leaflet_all_txt);
		} else if (v.getId() == R.id.img_shop_n_deli) {
			bizTypeName = getString(R.string.biz_shop_n_deli_all);
		} else if (v.getId() == R.id.img_individual) {
			bizTypeName = getString(R.string.leaflet_type_individual_title);
		} else if (v.getId() == R.id.img_fun) {
			bizTypeName = getString(R.string.individual_leaflet_fun);
		} else if (v.getId() == R.id.img_shop) {
			bizTypeName = getString(R.string.create_leaflet_shop_tab_title);
		} else if (v.getId() == R.id.img_delivery) {
			bizTypeName = getString(R.string.create_leaflet_delivery_tab_title);
		} else if (v.getId() == R.id.img_job) {
			bizTypeName = getString(R.string.individual_leaflet_jobs);
		} else if (v.getId() == R.id.img_room) {
			bizTypeName = getString(R.string.individual_leaflet_real_estate);
		} else if (v.getId() == R.id.img_find) {
			bizTypeName = getString(R.string.individual_leaflet_find_notice);
		}
		
		// The search path instead sets index -1 and mSearchType 1, which lets the caller tell the
		// two kinds of result apart.
		resultData.mBizTypeIndex = tag;
		resultData.mBizTypeName = bizTypeName;
		
		Intent resultIntent = new Intent();
		// The caller reads this same key whichever way the choice was made.
		resultIntent.putExtra("SP_EXTRA_BIZ_TYPE_SELECT", resultData);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_biz_type_select2);
		mContext = this;
		
		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mTvSearchTxt = (TextView) findViewById(R.id.tv_search_input_txt);
		mEdtSearch = (AutoCompleteTextView) findViewById(R.id.edt_search_desc);
		
		mTvAll = (TextView) findViewById(R.id.tv_all);
		mTvShopNDeli = (TextView) findViewById(R.id.tv_shop_n_deli);
		mTvIndividual = (TextView) findViewById(R.id.tv_individual);
		mTvFun = (TextView) findViewById(R.id.tv_fun);
		mTvShop = (TextView) findViewById(R.id.tv_shop);
		mTvDeli = (TextView) findViewById(R.id.tv_delivery);
		mTvJob = (TextView) findViewById(R.id.tv_job);
		mTvRoom = (TextView) findViewById(R.id.tv_room);
		mTvFind = (TextView) findViewById(R.id.tv_find);
		
		// The database is released right after the list is read; when the list is null the search
		// box simply gets no suggestions.
		CategoryListDb categoryListDb = new CategoryListDb(mContext);
		String[] searchList = categoryListDb.getCategoryListArr();
		categoryListDb.endedUse();
		if(searchList != null) {
			ArrayAdapter<String> adWord = new ArrayAdapter<String>(SelectBizTypeActi2.this, android.R.layout.simple_dropdown_item_1line, searchList);
			mEdtSearch.setAdapter(adWord);
		}
		
		// Custom fonts are applied only for Korean; the search label's style 1 (bold) is applied
		// only on API 14 and above.
		if(Util.isKorean(mContext)) {
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface nanumgodic = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			
			if(Build.VERSION.SDK_INT >= 14){
				mTvSearchTxt.setTypeface(nanumgodic, 1);
			}
			
			mTvTitle.setTypeface(waveSound);
		}
		
		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// The search runs when this label is tapped, not when the edit field is submitted.
		mTvSearchTxt.setOnClickListener(mOnclickListener);
		
		RequestCountOfCategorySt requestParam = new RequestCountOfCategorySt();
		DefaultSettingSt defaultSettingSt = DefaultSettingStPreference.getDefaultSettingSt(mContext);
		requestParam.mLat = String.valueOf(defaultSettingSt.mLat);
		requestParam.mLng = String.valueOf(defaultSettingSt.mLng);
		// Distance type 0 uses the regular bound distance, and any other value uses the hot-place
		// bound; for example, type 1 sends mHotPlaceBoundDistance.
		if(defaultSettingSt.mDistanceType == 0) {
			requestParam.mDistanceOfBound = defaultSettingSt.mBoundDistance;
		} else {
			requestParam.mDistanceOfBound = defaultSettingSt.mHotPlaceBoundDistance;
		}
		// The progress dialog is opened in onPreExecute and the labels are updated in
		// onPostExecute.
		new RunCountOfCategoryTask(mContext).execute(requestParam);
	}
	
	View.OnClickListener mOnclickListener = new View.OnClickListener() {
		public void onClick(View v) { 
			String inputString = mEdtSearch.getText().toString();

			// Empty input shows a toast and keeps the screen open, while whitespace-only input
			// counts as a search term.
			if(!inputString.equals("")) {
				SelectBizTypeInfoSt resultData = new SelectBizTypeInfoSt();
				resultData.mSearchType = 1;
				resultData.mBizTypeIndex = -1;
				resultData.mBizTypeName = inputString;
				
				Intent resultIntent = new Intent();
				resultIntent.putExtra("SP_EXTRA_BIZ_TYPE_SELECT", resultData);
				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				Toast.makeText(mContext, R.string.input_search_function_msg, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	class RunCountOfCategoryTask extends CountOfCategoryTask {

		public RunCountOfCategoryTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(ResponseCountOfCategorySt result) {
			// A null result or any code other than 1 shows the network error, and the labels keep
			// their layout text.
			if(result != null) {
				if(result.mCode == 1) {
					// Each label shows its name with the count on a second line, formatted as
					// "%s\n(%d)".
					mTvAll.setText(String.format("%s\n(%d)", getString(R.string.leaflet_all_txt), result.mTotalCount)); 
					// The combined label adds the shop and home-service counts, so 12 shops and 5
					// deliveries show "(17)".
					mTvShopNDeli.setText(String.format("%s\n(%d)", getString(R.string.biz_shop_n_deli_all), (result.mShopTotalCount + result.mHomeServiceTotalCount))); 
					mTvIndividual.setText(String.format("%s\n(%d)", getString(R.string.leaflet_type_individual_title), result.mIndividualTotalCount)); 
					mTvFun.setText(String.format("%s\n(%d)", getString(R.string.individual_leaflet_fun), result.mFunTotalCount)); 
					mTvShop.setText(String.format("%s\n(%d)", getString(R.string.create_leaflet_shop_tab_title), result.mShopTotalCount)); 
					mTvDeli.setText(String.format("%s\n(%d)", getString(R.string.create_leaflet_delivery_tab_title), result.mHomeServiceTotalCount)); 
					mTvJob.setText(String.format("%s\n(%d)", getString(R.string.individual_leaflet_jobs), result.mJobTotalCount)); 
					mTvRoom.setText(String.format("%s\n(%d)", getString(R.string.individual_leaflet_real_estate), result.mRoomTotalCount)); 
					mTvFind.setText(String.format("%s\n(%d)", getString(R.string.individual_leaflet_find_notice), result.mFindTotalCount)); 
				}  else {
					Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}
			
			// The dialog is dismissed on both success and error, and the field is cleared so a
			// later run starts fresh.
			if(mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}

		@Override
		protected void onPreExecute() {
			// Any dialog still showing is closed first, so that only one is ever open.
			if(mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			
			mProgressDialog = new ProgressDialogHandler();
			mProgressDialog.show(SelectBizTypeActi2.this);
		}
		
	}
}
