/*
 * Shows the leaflets saved in the local storage database as pages of nine in a ViewPager, with the
 * same arrow and page-label handling as the key-based viewer. onCreate reads the records from
 * LeafletStorageDb; if there are none, it shows a message and closes. Otherwise it builds the
 * adapter, works out the page count and opens the page that holds the index from the Intent.
 * finishActivity opens LeafletStorageActi with request code 224. When that activity returns,
 * refreshData re-reads the database and jumps to the page of the returned index.
 */
package com.sj.jeondangi.acti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.adap.LeafletStorageAllPvAd;
import com.sj.jeondangi.db.LeafletStorageDb;
import com.sj.jeondangi.imgcache.LeafletStorageAllLoader;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletStorageSt;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

/**
 * Extends FragmentActivity because the pager adapter uses getSupportFragmentManager().
 */
public class AllLeafletStorageActi extends FragmentActivity {
	/** -----------------------
	 *  [ Context ]
	 *  ---------------------- */
   	Context mContext = null;
   	/** -----------------------
	 *  [ List ]
	 *  ---------------------- */
   	ArrayList<LeafletStorageSt> mArrLeafletStorage = null;
   	/** -----------------------
	 *  [ Image load ]
	 *  ---------------------- */
   	LeafletStorageAllLoader mImageLoader = null;
	/** -----------------------
	 *  [ Views ]
	 *  ---------------------- */
	ViewPager mViewPager = null;
    /**
     * Created once in onCreate with the record count; refreshData updates that count through
     * setData instead of replacing the adapter.
     */
    LeafletStorageAllPvAd mPageAdapter = null;
    
    /**
     * Two alternative arrow areas that mOnTouchListener swaps; setLeafletInfo keeps the arrows
     * inside both in matching visibility.
     */
    RelativeLayout mRlArrowArea = null;
    RelativeLayout mRlArrowHideArea = null;
    ImageView mImgArrowLeft = null;
    ImageView mImgArrowRight = null;
    ImageView mImgArrowHideLeft = null;
    ImageView mImgArrowHideRight = null;
    
    ImageView mImgBackKey = null;
    
    TextView mTvBottomInfo = null;
    TextView mTvTitleTxt = null;
    
    /** -----------------------
	 *  [ Global Variables ]
	 *  ---------------------- */
    int mTotalPageCount = 0;
    
    /**------------------------
   	 * [ setLeaflet ]
   	 * ---------------------- */
    public void setLeaflet(int tmpIndex, ImageView tmpLeafletView){
    	// tmpIndex indexes mArrLeafletStorage directly, as a record and not a page, so it must lie
    	// in 0..size-1 or get throws IndexOutOfBoundsException. mImageLoader is only created in
    	// onCreate when records exist.
    	mImageLoader.loadImage(mArrLeafletStorage.get(tmpIndex).mImageFullName, tmpLeafletView);
    }
    
	/********************************************************************************
	 * Name   : getLeafletFullPath
	 * Desc   : 
	 ********************************************************************************/
    public String getLeafletFullPath(int tmpIndex){
    	// Returns the same image file name that setLeaflet loads for the record at tmpIndex.
    	return mArrLeafletStorage.get(tmpIndex).mImageFullName;
    }
    
	/********************************************************************************
	 * Name   : finishActivity
	 * Desc   : 요청한 아티비티에 결과값을 셋팅하고, 닫는다.
	 ********************************************************************************/
    @Override
    public void finishActivity(int tmpIndex) {
    	// Overrides Activity.finishActivity but does not close this activity. It opens
    	// LeafletStorageActi with the index, and the reply comes back through onActivityResult
    	// under request code 224.
    	Intent intent = new Intent(this, LeafletStorageActi.class);
    	intent.putExtra("CM_EXTRA_LEAFLET_CURRENT_INDEX", tmpIndex);
		startActivityForResult(intent, 224);
    }
    
	/********************************************************************************
	 * Name   : setLeafletInfo
	 * Desc   : 선택한 전단지의 정보를 보여준다.
	 ********************************************************************************/
    public void setLeafletInfo(int tmpLeafletIndex){
    	// The argument is a page index. With 3 pages, page 0 shows only the right arrows, page 1
    	// shows both and page 2 only the left; with fewer than two pages or no records, all four
    	// are hidden.
    	if(mArrLeafletStorage != null){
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
        			// Any index at or past the last page hides the right arrows.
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
    	// Shows a 1-based page number over the page count; for example, page index 2 of 3 reads "(
    	// 3 / 3 )".
    	mTvBottomInfo.setText(String.format("( %d / %d )", tmpLeafletIndex+1, mTotalPageCount));
    }
    
    /********************************************************************************
	 * Name   : refreshData
	 * Desc   : 데이터 셋팅
	 ********************************************************************************/
    public void refreshData(int tmpCurrent){
    	/** -----------------------
    	 * [ Get image infomation from db ]
    	 * -------------------- */
    	int currentIndex = tmpCurrent;
		// Re-reads every record from the database; the helper is released with endedUse as soon as
		// the list is read, before any view work.
		LeafletStorageDb leafletStorageDb = new LeafletStorageDb(this);
		mArrLeafletStorage = leafletStorageDb.getLeafletStorage();
		leafletStorageDb.endedUse();
		
		/** -----------------------
    	 * [ 데이터가 있을 경우 ]
    	 * -------------------- */
		if(mArrLeafletStorage != null && mArrLeafletStorage.size() > 0 ){
			/** -----------------------
			 *  [ Viewpager data set ]
			 *  ---------------------- */
			mPageAdapter.setData(mArrLeafletStorage.size());
			// The adapter gets the new record count first, then notifyDataSetChanged makes the
			// ViewPager query it again, so pages are added or dropped to match.
			mPageAdapter.notifyDataSetChanged();
			
			/** -----------------------
	    	 * [ 전단지 정보 셋팅 ]
	    	 * -------------------- */
			mTotalPageCount = mArrLeafletStorage.size() / 9;
			// Pages are the record count divided by 9, rounded up: 10 records give 1, plus 1 for
			// the remainder of 1, so 2 pages.
			if(mArrLeafletStorage.size() % 9 > 0){
				mTotalPageCount ++;
			}
			int moveIndex = 0;
			// tmpCurrent is a record index: 13 opens page 13 / 9 = 1, and zero or a negative value
			// stays on page 0.
			if(currentIndex > 0){
				moveIndex = currentIndex / 9;
			}
			// Jumps without animation, then sets the arrows and label directly, since no
			// page-change callback fires when the page does not change.
			mViewPager.setCurrentItem(moveIndex, false);
			setLeafletInfo(moveIndex);
			setBottomInfo(moveIndex);
		}
		/** -----------------------
    	 * [ 데이터가 없는 경우 ]
    	 * -------------------- */
		else {
			// If the database now holds no records, the activity shows a message and closes
			// instead of showing empty pages.
			Toast.makeText(mContext, R.string.storage_leaflet_not_have_msg, Toast.LENGTH_SHORT).show();
			finish();
		}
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
    	 * [ Get image infomation from db ]
    	 * -------------------- */
		LeafletStorageDb leafletStorageDb = new LeafletStorageDb(this);
		// Records are read before any view is set up, because an empty result skips all setup and
		// closes the activity.
		mArrLeafletStorage = leafletStorageDb.getLeafletStorage();
		leafletStorageDb.endedUse();
		
		if(mArrLeafletStorage != null && mArrLeafletStorage.size() > 0 ){
			/** ------------------------
	    	 * [ 스토리지 폴더에서 선택된 번호 읽기 ]
	    	 * --------------------------- */
	    	int currentIndex = 0;
			// Both the Intent and its extras are null-checked, so a missing index opens page 0.
			if(getIntent() != null){
				if(getIntent().getExtras() != null){
					currentIndex = getIntent().getExtras().getInt("CM_EXTRA_LEAFLET_CURRENT_INDEX");
				}
			}
			
			/** -----------------------
			 *  [ Set image loader ]
			 *  ---------------------- */
			mImageLoader = new LeafletStorageAllLoader(mContext);
			// mImageLoader is created only in this branch, when records exist; setLeaflet relies
			// on it.
			mImageLoader.setImageCache(0.3f);
			
			/** -----------------------
	    	 * [ View ref ]
	    	 * -------------------- */
			mTvTitleTxt = (TextView)findViewById(R.id.tv_title_bar_txt);
			// Uses the same layout as the key-based viewer, so the title is replaced with the
			// storage title text.
			mTvTitleTxt.setText(R.string.storage_title_txt);
			
	        mRlArrowArea = (RelativeLayout)findViewById(R.id.rl_arow_area);
	        mRlArrowHideArea = (RelativeLayout)findViewById(R.id.rl_arrow_hide_area);
	        mImgArrowLeft = (ImageView)findViewById(R.id.img_arrow_left);
	        mImgArrowRight = (ImageView)findViewById(R.id.img_arrow_rigth);
	        mImgArrowHideLeft = (ImageView)findViewById(R.id.img_arrow_hide_left);
	        mImgArrowHideRight = (ImageView)findViewById(R.id.img_arrow_hide_rigth);
	        
	        mTvBottomInfo = (TextView)findViewById(R.id.tv_bottom_info);
			
	        /** -----------------------
	    	 * [ Event ]
	    	 * -------------------- */
	        mImgArrowRight.setOnClickListener(mArrowClick);
	        mImgArrowLeft.setOnClickListener(mArrowClick);
	        mImgArrowHideRight.setOnClickListener(mArrowClick);
	        mImgArrowHideLeft.setOnClickListener(mArrowClick);
	        
			/** -----------------------
	    	 * [ 한글일 경우 폰트 변경 ]
	    	 * -------------------- */
	        if(Util.isKorean(mContext)){
	        	Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
	        	Typeface nanumgodic = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
	        	
		        mTvTitleTxt.setTypeface(waveSound);
		        // Here the page-label font is set without a bold style and without an API level
		        // check.
		        mTvBottomInfo.setTypeface(nanumgodic);
	        }
	        
			mImgBackKey = (ImageView)findViewById(R.id.img_back);
			
			/** -----------------------
	    	 * [ Event ]
	    	 * -------------------- */
			mImgBackKey.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes without setting a result.
					finish();
				}
			});
	        
			/** -----------------------
			 *  [ Setup viewpage ]
			 *  ---------------------- */
	        mViewPager = (ViewPager)findViewById(R.id.pv_leaflet_thumnail_all);
	        // The adapter is given the record count and mOnTouchListener.
	        mPageAdapter = new LeafletStorageAllPvAd(getSupportFragmentManager(), mContext, mArrLeafletStorage.size(), mOnTouchListener);
	        mViewPager.setAdapter(mPageAdapter);
	        // Keeps two pages on each side of the current one alive.
	        mViewPager.setOffscreenPageLimit(2);
			mViewPager.setOnPageChangeListener(mOnPageChageListener);
			mTotalPageCount = mArrLeafletStorage.size() / 9;
			if(mArrLeafletStorage.size() % 9 > 0){
				mTotalPageCount ++;
			}
			int moveIndex = 0;
			// Each page holds 9 leaflets: indices 0 to 8 are page 0, 9 to 17 page 1.
			if(currentIndex > 0){
				moveIndex = currentIndex / 9;
			}
			// The arrows and label are set directly because no page-change callback fires when the
			// pager stays on page 0.
			mViewPager.setCurrentItem(moveIndex, false);
			setLeafletInfo(moveIndex);
			setBottomInfo(moveIndex);
		}
		else {
			// No records at first launch: the activity shows a message and closes, and none of the
			// view setup above has run.
			Toast.makeText(mContext, R.string.message_not_search_leaflet, Toast.LENGTH_SHORT).show();
			finish();
		}
    }
    
    /** -----------------------
	 *  [ Listener ]
	 *  ---------------------- */
    ViewPager.OnPageChangeListener mOnPageChageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Keeps the arrows and label in step with every page change.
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
			// The view's tag is parsed as a decimal integer; non-numeric text throws
			// NumberFormatException.
			int tag = Integer.valueOf(String.valueOf(v.getTag())).intValue();
			int currentIndex = mViewPager.getCurrentItem();
			
			// Left moves back one page unless already on page 0, and the move skips the scroll
			// animation.
			if(tag == getResources().getInteger(R.integer.tag_arrow_left)) {
    			if(currentIndex > 0){
    				mViewPager.setCurrentItem(currentIndex-1, false);
    			}
    		}
    		else if(tag == getResources().getInteger(R.integer.tag_arrow_right)){
    			// Right is skipped when no records are loaded.
    			if(mArrLeafletStorage != null && currentIndex < mArrLeafletStorage.size()-1){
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
			
			// Returning true consumes the whole gesture on the touched view.
			return true;
		}
	};
	
	/********************************************************************************
	 * Name   : onActivityResult
	 * Desc   :리스트에서 결과 값을 받는다.
	 ********************************************************************************/
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The mask keeps bits 4 to 11 of the request code. 224 (0xE0) matches, and so does any
    	// code that differs from it only in the low 4 bits or above bit 11, such as 225 or 224 +
    	// 0x10000.
    	if((requestCode & 0xff0) == 224){
    		if(RESULT_OK == resultCode){
    			// getExtras() is dereferenced, so the returned Intent must carry extras; a missing
    			// index reads as 0 and reopens page 0.
    			int currentIndex =  data.getExtras().getInt("CM_EXTRA_LEAFLET_CURRENT_INDEX");
    			refreshData(currentIndex);
    		}
    	}
	}
}
