/*
 * Shows up to nine leaflet images read from local files and numbers each slot. setData must run
 * before the view is created, because the page start index and the total count decide how many
 * slots are filled. For each filled slot, onCreateView sets a 1-based number label, a click
 * listener and a RunStorageLeaflet task that decodes the file path the host AllLeafletStorageActi
 * returns for that index. A tap passes the page start plus the slot number to the host;
 * onDestroyView recycles bitmaps and cancels pending decodes.
 */
package com.sj.jeondangi.frag;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj.jeondangi.acti.AllLeafletStorageActi;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AllLeafletStorageFrg extends Fragment
{
	int [] imageViewResourceId = {
			R.id.img_leaflet_1, R.id.img_leaflet_2, R.id.img_leaflet_3,
			R.id.img_leaflet_4, R.id.img_leaflet_5, R.id.img_leaflet_6,
			R.id.img_leaflet_7, R.id.img_leaflet_8, R.id.img_leaflet_9 };
	
	int [] progressResourceId = {
			R.id.pb_leaflet_1, R.id.pb_leaflet_2, R.id.pb_leaflet_3,
			R.id.pb_leaflet_4, R.id.pb_leaflet_5, R.id.pb_leaflet_6,
			R.id.pb_leaflet_7, R.id.pb_leaflet_8, R.id.pb_leaflet_9 };
	
	/**
	 * Number label views per slot; only filled slots have theirs made visible.
	 */
	int [] indexTextViewResourceId = {
			R.id.tv_leaflet_index_1, R.id.tv_leaflet_index_2, R.id.tv_leaflet_index_3,
			R.id.tv_leaflet_index_4, R.id.tv_leaflet_index_5, R.id.tv_leaflet_index_6,
			R.id.tv_leaflet_index_7, R.id.tv_leaflet_index_8, R.id.tv_leaflet_index_9 };
	
	View mReturnView = null;
	View mTouchArea = null;
	
	int mStartIndex = 0;
	int mTotalCount = 0;
	int mLeafletStartIndex = 0;
	
	ArrayList<ImageView> mArrImageView = null;
	/**
	 * Holds one weak task reference per filled slot, appended in the same order as mArrImageView,
	 * so index i in both lists refers to the same slot.
	 */
	ArrayList<WeakReference<RunStorageLeaflet>> mArrBitmapWork = null;
	
	View.OnClickListener mImageClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			int tag = Integer.valueOf(String.valueOf(v.getTag()));
			int index = mStartIndex + tag;
			
			((AllLeafletStorageActi)getActivity()).finishActivity(index);
		}
	};
	
	View.OnTouchListener mOnTouchListener = null;
	
	/**
	 * If the view does not exist yet, the listener is kept and attached in onCreateView.
	 */
	public void setImageOnTouchListener( View.OnTouchListener tmpOnTouchListener )
	{
		mOnTouchListener = tmpOnTouchListener;
		
		if( mTouchArea != null )
		{
			mTouchArea.setOnTouchListener(mOnTouchListener);
		}
	}
	
	/**
	 * tmpStartIndex is the zero-based index of the leaflet in slot 0, for example 9 for a page
	 * that follows one full page of nine.
	 */
	public void setData( int tmpStartIndex , int tmpTotalCount )
	{
		this.mStartIndex = tmpStartIndex;
		this.mTotalCount = tmpTotalCount;
	}
	
	
	
	
	/**
	 * 뷰 생성 시 touch event 를 등록하고 저장된 전단지 이미지 로딩을 시작.
	 */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState)
    {
		mReturnView = inflater.inflate( R.layout.ui_leaflet_all_view, container , false );
		
		mTouchArea = mReturnView.findViewById(R.id.v_touch_area);
		
		if( mOnTouchListener != null )
		{
			mTouchArea.setOnTouchListener(mOnTouchListener);
		}
		
		int leafletCount = 0;
		
		//mStartIndex 앞의 진열 대에 9개 존재했을 경우.
		if( mStartIndex > 0 )
		{
			//현재 진열 대가 9개로 가득 찼을 때
			if( mTotalCount >= ( mStartIndex + 9 ) )
			{
				leafletCount = 0;
			}
			else
			{
				leafletCount =  ( mStartIndex + 9 ) - mTotalCount;
			}
		}
		else
		{
			//9개 이상 존재할 때
			if( mTotalCount >= 9 )
			{
				leafletCount = 0;
			}
			//9개 미만에서 몇개 인가
			else
			{
				leafletCount = 9 - mTotalCount; 
			}
			
		}
		
		Log.d("leaflet count test", String.format("mStartIndex : %d, leafletCount : %d", mStartIndex, leafletCount));
		

		//progressbar 는 default 로 visible 임
		for ( int i = 8 ; i > ( 8 - leafletCount ) ; i-- )
		{
			ProgressBar pb = (ProgressBar)mReturnView.findViewById(progressResourceId[i]);
			
			pb.setVisibility(View.GONE);
		}
		
		mArrImageView = new ArrayList<ImageView>();
		mArrBitmapWork = new ArrayList<WeakReference<RunStorageLeaflet>>();
		
		Typeface typeface = null;
		
		// The typeface is created from assets once and applied only when Util.isKorean is true;
		// otherwise the labels keep their default font.
		boolean isKorean = Util.isKorean(this.getContext());
		if( isKorean )
		{
			typeface = Typeface.createFromAsset( getActivity().getAssets(), getString(R.string.typeface_dx_log_b) );
		}
		
		for ( int i = 0 ; i < ( 9 - leafletCount ) ; i++ )
		{
			mArrImageView.add( (ImageView)mReturnView.findViewById(imageViewResourceId[i]) );
			
			TextView tv = (TextView)mReturnView.findViewById(indexTextViewResourceId[i]);
			
			// Labels are 1-based: slot 0 of a page starting at index 9 shows "10".
			tv.setText(String.format("%d", mStartIndex + 1 + i));
			tv.setVisibility(View.VISIBLE);
			
			if( isKorean )
			{
				tv.setTypeface(typeface);
			}
			
			// Any bitmap already in the slot is recycled before clearing, so its pixel memory is
			// released before the new decode fills the slot.
			Drawable d = mArrImageView.get(i).getDrawable();
			
			if( d instanceof BitmapDrawable )
			{
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				bitmap.recycle();
			}
			
			mArrImageView.get(i).setImageDrawable(null);
			
			mArrImageView.get(i).setTag(String.valueOf(i));
			mArrImageView.get(i).setOnClickListener(mImageClick);
			
			// From API 11, a plain execute runs tasks one at a time, so the thread pool executor
			// lets the files decode in parallel.
			if ( 11 <= Build.VERSION.SDK_INT ) //허니콤 이상일때
			{ 
				RunBitmapTaskWidthHoneycomb(mArrImageView.get(i), ((AllLeafletStorageActi)getActivity()).getLeafletFullPath(mStartIndex + i));
			}
			else
			{
				RunBitmapTask(mArrImageView.get(i), ((AllLeafletStorageActi)getActivity()).getLeafletFullPath(mStartIndex + i));
			}
		}
		
		return mReturnView;
    }
    
    @Override
    public void onDestroyView() 
    {
    	//이미지 memory release
    	for ( int i = 0 ; i < mArrImageView.size() ; i++ )
		{
    		if( mArrImageView.get(i) != null )
    		{
    			Drawable d = mArrImageView.get(i).getDrawable();
				
				if( d instanceof BitmapDrawable )
				{
					Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
					bitmap.recycle();
				}

				mArrImageView.get(i).setImageDrawable(null);
				
				
				long dalvMaxMem = Runtime.getRuntime().maxMemory();
				long dalvTotalMem = Runtime.getRuntime().totalMemory();
				long dalvFreeMem = Runtime.getRuntime().freeMemory();
				
				int processMem = 0;
				
				Log.d("Thumnail test", String.format("storageLeaflet --- process mem : %d, maxMem : %s, totalMem : %s, freemem : %s, usedMem ; %s", 
						processMem,
						String.valueOf(dalvMaxMem),
						String.valueOf(dalvTotalMem),
						String.valueOf(dalvFreeMem),
						String.valueOf(dalvTotalMem-dalvFreeMem)
						)			
					);
			}
    		
			// Relies on both lists having the same length, which onCreateView ensures by adding
			// one entry to each per filled slot; a task that was already collected is skipped.
			if( mArrBitmapWork.get(i).get() != null )
			{
				mArrBitmapWork.get(i).get().cancel(true);
			}
		}

		super.onDestroyView();
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void RunBitmapTaskWidthHoneycomb( ImageView tmpImgView , String tmpParam )
    {
    	RunStorageLeaflet bitmapTask = new RunStorageLeaflet( tmpImgView );
    	WeakReference<RunStorageLeaflet> bitmapTaskItem = new WeakReference<RunStorageLeaflet>( bitmapTask );

		bitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
		
		mArrBitmapWork.add(bitmapTaskItem);
    }
    
    public void RunBitmapTask( ImageView tmpImgView , String tmpParam )
    {
    	WeakReference<RunStorageLeaflet> bitmapTaskItem = new WeakReference<RunStorageLeaflet>( new RunStorageLeaflet( tmpImgView ) );
								
		bitmapTaskItem.get().execute(tmpParam);

		mArrBitmapWork.add(bitmapTaskItem);
    }
    
    class RunStorageLeaflet extends AsyncTask<String, Void, Bitmap>
    {
    	ImageView mImageView = null;
    	
    	public RunStorageLeaflet( ImageView tmpImageView )
		{
    		mImageView = tmpImageView;
		}
    	
    	@Override
    	protected Bitmap doInBackground(String... params) 
		{
    		Bitmap returnValue  = null;
    		
    		// The decode runs on the worker thread; the path is the one the host activity returned
    		// for index mStartIndex + i.
    		returnValue = ConvertBitmapWithFile.getBitmapFromFile(params[0], 7);
    		
			return returnValue;
		}
		
		@Override
		protected void onPostExecute(Bitmap result)
		{
			// Not reached for a cancelled task, because AsyncTask calls onCancelled instead;
			// clearing mImageView afterwards drops the task's hold on the view.
			mImageView.setImageBitmap(result);
			
			mImageView = null;
			
			super.onPostExecute(result);
		}
    }
}
