/*
 * Shows a list of leaflet keys as pages of nine thumbnails in a ViewPager, and the user moves
 * between pages by swiping or with arrow buttons. The key list and a starting leaflet index arrive
 * in the launching Intent. initLeafletKey builds the adapter, works out the page count and opens
 * the page that holds that index. After that, the page-change listener keeps the arrows and the "(
 * n / total )" label in step. A tap on a page toggles between two arrow areas, and finishActivity
 * hands an index back to the caller as the activity result.
 */
package com.sj.jeondangi.acti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj.jeondangi.adap.LeafletThumnailPvAd;
import com.sj.jeondangi.imgcache.ImageCache;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FragmentActivity because the pager adapter is built on getSupportFragmentManager().
 */
public class AllLeafletActi extends FragmentActivity {

	/** -----------------------
	 *  [ Image Cache Info ]
	 *  ---------------------- */
	private static final String IMAGE_CACHE_DIR = "images";
	/** -----------------------
	 *  [ Context ]
	 *  ---------------------- */
   	Context mContext = null;
	/** -----------------------
	 *  [ Views ]
	 *  ---------------------- */
	ViewPager mViewPager = null;
    /**
     * Rebuilt on every initLeafletKey call from the key count and mOnTouchListener.
     */
    LeafletThumnailPvAd mPageAdapter = null;
    
    /**
     * Two alternative arrow areas: mOnTouchListener swaps them so that after a tap exactly one is
     * visible, and setLeafletInfo gives the arrows in both the same visibility so either area
     * shows the same directions.
     */
    RelativeLayout mRlArrowArea = null;
    RelativeLayout mRlArrowHideArea = null;
    ImageView mImgArrowLeft = null;
    ImageView mImgArrowRight = null;
    ImageView mImgArrowHideLeft = null;
    ImageView mImgArrowHideRight = null;
    
    ImageView mImgBackKey = null;
    
    TextView mTvBottomInfo = null;
    TextView mTvTitle = null;
    
    /** -----------------------
	 *  [ Global Variables ]
	 *  ---------------------- */
    int mTotalPageCount = 0;
    /**
     * Index of a single leaflet, not of a page, as received from the caller; it is divided by 9 to
     * pick the opening page and is saved across recreation.
     */
    int mCurrentIndex = 0;
    
    /** -----------------------
	 *  [ List Info ]
	 *  ---------------------- */
    ArrayList<String> mLeafletKeyList = null;
    
	/********************************************************************************
	 * Name   : finishActivity
	 * Desc   : 요청한 아티비티에 결과값을 셋팅하고, 닫는다.
	 ********************************************************************************/
    @Override
    public void finishActivity(int tmpIndex) {
    	// Overrides Activity.finishActivity, whose argument is normally a request code, and uses
    	// it as the leaflet index to return; the caller reads it from
    	// CM_EXTRA_LEAFLET_CURRENT_INDEX.
    	Intent intent = new Intent();
    	intent.putExtra("CM_EXTRA_LEAFLET_CURRENT_INDEX", tmpIndex);
		// setResult has to come before finish so the result reaches the activity that started this
		// one for a result.
		setResult(RESULT_OK, intent);
				
		finish();
    }
    
	/********************************************************************************
	 * Name   : setLeafletInfo
	 * Desc   : 선택한 전단지의 정보를 보여준다.
	 ********************************************************************************/
    public void setLeafletInfo(int tmpLeafletIndex){
    	// The argument is a page index. With 3 pages, page 0 shows only the right arrows, page 1
    	// shows both and page 2 only the left; with one or zero pages, or a null key list, all
    	// four are hidden.
    	if(mLeafletKeyList != null){
    		if(mTotalPageCount > 1){
    			if(tmpLeafletIndex == 0){
        			mImgArrowLeft.setVisibility(View.GONE);
        			mImgArrowRight.setVisibility(View.VISIBLE);
        			
        			mImgArrowHideLeft.setVisibility(View.GONE);
        			mImgArrowHideRight.setVisibility(View.VISIBLE);
        		}
        		else if(tmpLeafletIndex >=1 && tmpLeafletIndex <= mTotalPageCount-2){
        			mImgArrowLeft.setVisibility(View.VISIBLE);
        			mImgArrowRight.setVisibility(View.VISIBLE);
        			
        			mImgArrowHideLeft.setVisibility(View.VISIBLE);
        			mImgArrowHideRight.setVisibility(View.VISIBLE);
        		}
        		else if(tmpLeafletIndex >= mTotalPageCount-1){
        			mImgArrowLeft.setVisibility(View.VISIBLE);
        			mImgArrowRight.setVisibility(View.GONE);
        			
        			mImgArrowHideLeft.setVisibility(View.VISIBLE);
        			mImgArrowHideRight.setVisibility(View.GONE);
        		}
    		}
    		else { /* 전단지 개수가 하나면( 하나도 없는 경우도 포함 ) */
    			mImgArrowLeft.setVisibility(View.GONE);
    			mImgArrowRight.setVisibility(View.GONE);
    			
    			mImgArrowHideLeft.setVisibility(View.GONE);
    			mImgArrowHideRight.setVisibility(View.GONE);
    		}
    	}
		else {
			mImgArrowLeft.setVisibility(View.GONE);
			mImgArrowRight.setVisibility(View.GONE);
			
			mImgArrowHideLeft.setVisibility(View.GONE);
			mImgArrowHideRight.setVisibility(View.GONE);
		}
    }
    
	/********************************************************************************
	 * Name   : setBottomInfo
	 * Desc   : 슬라이드 방식으로 넘어오면서 하단에 표시되게
	 *        : 현재 페이지 / 전체 페이지를 보여준다.
	 ********************************************************************************/
    public void setBottomInfo(int tmpLeafletIndex){
    	// Shows a 1-based page number: page index 0 of 3 pages reads "( 1 / 3 )". mTotalPageCount
    	// must already be set by initLeafletKey.
    	mTvBottomInfo.setText(String.format("( %d / %d )", tmpLeafletIndex+1, mTotalPageCount));
    }
    
	/********************************************************************************
	 * Name   : onCreate
	 * Desc   : 
	 ********************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_leaflet_all);
        
        mContext = this;
        /** -----------------------
    	 * [ Cache Info Set ]
    	 * -------------------- */
    	ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, IMAGE_CACHE_DIR);
    	cacheParams.setMemCacheSizePercent(0.25f);
        
    	/** ------------------------
    	 * [ 선택된 전단지 / 키 리스트 정보 셋팅 ]
    	 * --------------------------- */
    	Intent intent = getIntent();
    	// The key list must be present, because initLeafletKey calls size() on it without a null
    	// check.
    	mLeafletKeyList = intent.getStringArrayListExtra("SP_EXTRA_LEAFLET_SEQ_LIST");
		// getInt returns 0 when the index extra is absent, which opens the first page; getExtras()
		// itself is dereferenced, so the Intent must carry extras.
		mCurrentIndex = intent.getExtras().getInt("CM_EXTRA_LEAFLET_CURRENT_INDEX");
		
		/** -----------------------
    	 * [ View ref ]
    	 * -------------------- */
        mRlArrowArea = (RelativeLayout)findViewById(R.id.rl_arow_area);
        mRlArrowHideArea = (RelativeLayout)findViewById(R.id.rl_arrow_hide_area);
        mImgArrowLeft = (ImageView)findViewById(R.id.img_arrow_left);
        mImgArrowRight = (ImageView)findViewById(R.id.img_arrow_rigth);
        mImgArrowHideLeft = (ImageView)findViewById(R.id.img_arrow_hide_left);
        mImgArrowHideRight = (ImageView)findViewById(R.id.img_arrow_hide_rigth);
        
        mTvBottomInfo = (TextView)findViewById(R.id.tv_bottom_info);
        mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		
		/** -----------------------
    	 * [ 한글일 경우 폰트 변경 ]
    	 * -------------------- */
        if(Util.isKorean(mContext)){
        	// In a Korean locale the title and the page label get fonts loaded from assets whose
        	// names come from string resources.
        	Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
        	Typeface nanumgodic = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
        	
        	mTvTitle.setTypeface(waveSound);
        	// The bold page-label font is applied only from API 14 (ICE_CREAM_SANDWICH) up; older
        	// devices keep the layout's font.
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
		        mTvBottomInfo.setTypeface(nanumgodic, Typeface.BOLD);
	        }
        }
        
		/** -----------------------
    	 * [ Event ]
    	 * -------------------- */
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without setResult, so the caller gets the default canceled result.
				finish();
			}
		});
        
        /** -----------------------
    	 * [ Event ]
    	 * -------------------- */
        mImgArrowRight.setOnClickListener(mArrowClick);
        // All four arrows share one listener, which tells left from right by each view's tag.
        mImgArrowLeft.setOnClickListener(mArrowClick);
        mImgArrowHideRight.setOnClickListener(mArrowClick);
        mImgArrowHideLeft.setOnClickListener(mArrowClick);
        
        /** -----------------------
    	 * [ View Init ]
    	 * -------------------- */
        mViewPager = (ViewPager)findViewById(R.id.pv_leaflet_thumnail_all);
        // Must run after mViewPager is found, since it sets the adapter on it and moves it to the
        // opening page.
        initLeafletKey();
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the key list and starting index under their own keys so that
		// onRestoreInstanceState can rebuild the pager after recreation.
		outState.putStringArrayList("SP_EXTRA_ON_SAVE_LEAFLET_SEQ_LIST", mLeafletKeyList);
		outState.putInt("EXTRA_ON_SAVE_LEAFLET_CURRENT_INDEX", mCurrentIndex);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// onCreate has already built the pager from the Intent; this rebuilds the adapter from the
		// saved values and replaces it.
		mLeafletKeyList = savedInstanceState.getStringArrayList("SP_EXTRA_ON_SAVE_LEAFLET_SEQ_LIST");
		mCurrentIndex = savedInstanceState.getInt("EXTRA_ON_SAVE_LEAFLET_CURRENT_INDEX");

		initLeafletKey();

		super.onRestoreInstanceState(savedInstanceState);
	}

    /********************************************************************************
	 * Name   : initLeafletKey
	 * Desc   : 키 리스트 정보를 화면에 보여준다.
	 *        : 전단지 간의 이동을 구현한다.
	 ********************************************************************************/
    public void initLeafletKey(){
		/** -----------------------
    	 * [ Set viewpage adapter ]
    	 * -------------------- */
        mPageAdapter = new LeafletThumnailPvAd(getSupportFragmentManager(), mContext, mLeafletKeyList.size(), mOnTouchListener);
        // The adapter is handed the key count and mOnTouchListener when it is created.
        mViewPager.setAdapter(mPageAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby pages are not
        // rebuilt on a swipe.
        mViewPager.setOffscreenPageLimit(5);
		mViewPager.setOnPageChangeListener(mOnPageChageListener);
		int moveIndex = 0;
		/* 한 페이지에 9개씩 */
		mTotalPageCount = mLeafletKeyList.size() / 9;
		// The page count is the key count divided by 9, rounded up. 20 keys give 20 / 9 = 2, plus
		// 1 for the remainder of 2, so 3 pages; 18 keys give 2; an empty list gives 0.
		if(mLeafletKeyList.size() % 9 > 0){
			mTotalPageCount ++;
		}
		// The received index becomes its page: indices 0 to 8 are page 0, 9 to 17 page 1.
		if(mCurrentIndex > 0){
			moveIndex = mCurrentIndex / 9;
		}
		// The arrows and label are set directly because no page-change callback fires when the
		// pager is already on moveIndex, as with page 0.
		mViewPager.setCurrentItem(moveIndex);
		setLeafletInfo(moveIndex);
		setBottomInfo(moveIndex);
    }
    
	/********************************************************************************
	 * Name   : getKeyList
	 * Desc   : 키리스트 정보를 구한다.
	 * Param  : tmpStartIndex - 가져오고자 하는 키리스트 인덱스 시작 정보
	 *        : tmpEndIndex   - 가져오고자 하는 키리스트 인덱스 끝 정보
	 ********************************************************************************/
    public List<String> getKeyList(int tmpStartIndex, int tmpEndIndex) {
    	// Returns keys tmpStartIndex to tmpEndIndex inclusive; for example, 9 and 17 give the nine
    	// keys of page 1. If either index is outside 0..size-1 it returns null. The result is a
    	// subList view backed by mLeafletKeyList. A start one past the end gives an empty list,
    	// and a start further past makes subList throw IllegalArgumentException.
    	List<String> returnValue = null;
    	
    	if(tmpStartIndex >= 0 && tmpStartIndex < mLeafletKeyList.size() && tmpEndIndex >= 0 && tmpEndIndex < mLeafletKeyList.size()){
    		Log.d("all test", String.format("tmpStartIndex : %d, tmpEndIndex : %d", tmpStartIndex, tmpEndIndex));
    	
    		returnValue = mLeafletKeyList.subList(tmpStartIndex, tmpEndIndex+1);
    	}
    	
		return returnValue;
	}
    
    /** -----------------------
	 *  [ Listener ]
	 *  ---------------------- */
    ViewPager.OnPageChangeListener mOnPageChageListener = new ViewPager.OnPageChangeListener() {
		// Every page that settles, whether after a swipe or an arrow click, updates the arrows and
		// the page label.
		@Override
		public void onPageSelected(int position) {
			setLeafletInfo(position);
			setBottomInfo(position);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	View.OnClickListener mArrowClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is turned into text and parsed, so it must hold a decimal integer or
			// Integer.valueOf throws NumberFormatException.
			int tag = Integer.valueOf(String.valueOf(v.getTag())).intValue();
			int currentIndex = mViewPager.getCurrentItem();
			
			// The integer resources tag_arrow_left and tag_arrow_right tell which direction was
			// clicked; any other tag does nothing.
			if(tag == getResources().getInteger(R.integer.tag_arrow_left)) {
    			if(currentIndex > 0){
    				// Passing false jumps to the page without the scroll animation.
    				mViewPager.setCurrentItem(currentIndex-1, false);
    			}
    		}
    		else if(tag == getResources().getInteger(R.integer.tag_arrow_right)){
    			// Also skipped when the key list is null.
    			if(mLeafletKeyList != null && currentIndex < mLeafletKeyList.size()-1){
    				mViewPager.setCurrentItem(currentIndex+1, false);
    			}
    		}
		}
	};
	
	View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			/** -----------------------
	    	 * [ 화살표 보이게, 감추기 ]
	    	 * -------------------- */
			if(MotionEvent.ACTION_UP == event.getAction()){
				Log.d("touch test", String.format("on touch"));
				
				if(mRlArrowArea.getVisibility() == View.VISIBLE){
					mRlArrowArea.setVisibility(View.GONE);
					mRlArrowHideArea.setVisibility(View.VISIBLE);
				}
				else {
					mRlArrowHideArea.setVisibility(View.GONE);
					mRlArrowArea.setVisibility(View.VISIBLE);
				}
			}
			
			// Returning true consumes every touch event on the view, including down and move.
			return true;
		}
	};
}
