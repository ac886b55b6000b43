/*
 * Shows a set of provision pages in a ViewPager with three tab labels kept in step with it.
 * Tapping a tab parses its numeric tag, restyles the tabs and moves the pager to page 0, 1 or 2.
 * Every page change, from a tap or a swipe, then calls changeedTab, which restyles the tabs again
 * by page index. mTvBeforeProvisionType is the one piece of shared state: both paths first redraw
 * it in the unselected style before marking the new tab. Both paths rely on onCreate having
 * already bound the tab views and the pager.
 */
package com.sj.jeondangi.acti;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.adap.ProvisionViewPvAd;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

public class ProvisionActi extends FragmentActivity{
	Context mContext = null;
	/**
	 * Holds the tag resource value of the shown page. onCreate starts it at the first page's
	 * value, so -1 is only seen before onCreate runs.
	 */
	int mSelectedMenuIndex = -1;
	ViewPager mViewPager = null;
	ProvisionViewPvAd mPageAdapter = null;
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;
	/**
	 * Tab currently drawn as selected. While it is null, the use-provision tab is the one reset to
	 * the unselected style.
	 */
	TextView mTvBeforeProvisionType = null;
	TextView mTvIndividualProvisionTab = null;
	TextView mTvLocationProvisionTab = null;
	TextView mTvUseProvisionTab = null;
	
	/**
	 * 탭 클릭 시 이벤트를 받는 함수
	 * @param v
	 */
	public void tabClick(View v){
		// The tag is turned into text and parsed, so every tab's tag must be a whole number. A
		// missing or non-numeric tag throws NumberFormatException.
		int tmpTag = Integer.valueOf(String.valueOf(v.getTag()));
		
		if(mTvBeforeProvisionType == null){
			mTvUseProvisionTab.setBackgroundResource(R.drawable.selector_cancel_btn);
			mTvUseProvisionTab.setTextColor(getResources().getColor(R.color.txt_color_orange));	
		}
		else{
			mTvBeforeProvisionType.setBackgroundResource(R.drawable.selector_cancel_btn);
			mTvBeforeProvisionType.setTextColor(getResources().getColor(R.color.txt_color_orange));	
		}
		
		mTvBeforeProvisionType = (TextView)v;
		
		mTvBeforeProvisionType.setBackgroundResource(R.drawable.selector_ok_btn);
		mTvBeforeProvisionType.setTextColor(getResources().getColor(R.color.txt_color_white));
		
		// Tags are matched against integer resources. A tag equal to none of the three restyles
		// the tapped tab but leaves the pager where it is. Moving the pager fires onPageSelected,
		// so changeedTab then restyles the tabs once more by page index.
		if(tmpTag == getResources().getInteger(R.integer.tag_individual_type)){
			mViewPager.setCurrentItem(0);
		}
		else if(tmpTag == getResources().getInteger(R.integer.tag_shop_type)){
			mViewPager.setCurrentItem(1);
		}
		else if(tmpTag == getResources().getInteger(R.integer.tag_home_service_type)){
			mViewPager.setCurrentItem(2);
		}
	}
	
	/*
	 * 뷰 페이저 선택된 페이지 결정
	 */
	public void changeedTab(int tmpIndex){
		if(mTvBeforeProvisionType == null){
			mTvUseProvisionTab.setBackgroundResource(R.drawable.selector_cancel_btn);
			mTvUseProvisionTab.setTextColor(getResources().getColor(R.color.txt_color_orange));	
		}
		else{
			mTvBeforeProvisionType.setBackgroundResource(R.drawable.selector_cancel_btn);
			mTvBeforeProvisionType.setTextColor(getResources().getColor(R.color.txt_color_orange));	
		}
		
		// Page 0 marks the use tab, 1 the individual tab and 2 the location tab. Any other index
		// keeps the previous tab and marks it selected again.
		if(tmpIndex == 0){
			mTvBeforeProvisionType = mTvUseProvisionTab;
			mSelectedMenuIndex = getResources().getInteger(R.integer.tag_use_provision_tab);
		}
		else if(tmpIndex == 1){
			mTvBeforeProvisionType = mTvIndividualProvisionTab;
			mSelectedMenuIndex = getResources().getInteger(R.integer.tag_individual_provision_tab);
		}
		else if(tmpIndex == 2){
			mTvBeforeProvisionType = mTvLocationProvisionTab;
			mSelectedMenuIndex = getResources().getInteger(R.integer.tag_location_provision_tab);
		}
		
		mTvBeforeProvisionType.setBackgroundResource(R.drawable.selector_ok_btn);
		mTvBeforeProvisionType.setTextColor(getResources().getColor(R.color.txt_color_white));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ui_provision);
		
		mContext = this;
		
		mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		
		mTvUseProvisionTab = (TextView)findViewById(R.id.tv_use_provision_tab);
		mTvIndividualProvisionTab = (TextView)findViewById(R.id.tv_individual_provision_tab);
		mTvLocationProvisionTab = (TextView)findViewById(R.id.tv_location_provision_tab);
		
		mViewPager = (ViewPager)findViewById(R.id.pv_provision);
		mPageAdapter = new ProvisionViewPvAd(getSupportFragmentManager());
		
		mViewPager.setAdapter(mPageAdapter);
		
		mSelectedMenuIndex = getResources().getInteger(R.integer.tag_use_provision_tab);
		
		// Pages within three of the current one stay built, so moving across the three pages does
		// not recreate their fragments.
		mViewPager.setOffscreenPageLimit(3);
		
		// Swipes and setCurrentItem calls both arrive in onPageSelected, which keeps the tab
		// styling matched to the page. The scroll callbacks are left empty.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changeedTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		// Asset fonts are applied only when Util.isKorean returns true. Otherwise every label
		// keeps the layout's font.
		if(Util.isKorean(mContext)){
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface nanumgodig = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			mTvTitle.setTypeface(waveSound);
			
			// The tab labels get the second face only on API 14 and above. Earlier versions keep
			// the default font for them.
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				mTvUseProvisionTab.setTypeface(nanumgodig);
				mTvIndividualProvisionTab.setTypeface(nanumgodig);
				mTvLocationProvisionTab.setTypeface(nanumgodig);
				
			}
			
		}
		
		mImgBackKey.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		
	}
}
