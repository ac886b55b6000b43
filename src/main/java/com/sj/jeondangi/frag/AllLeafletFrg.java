/*
 * Shows up to nine leaflet thumbnails in nine fixed slots. onCreateView reads the start and end
 * indexes from the arguments, asks the host AllLeafletActi for the keys in that range, hides the
 * progress bars of slots that will stay empty, and starts RunInfoOfLeafletAllTask. That task sends
 * the keys as JSON through the inherited InfoOfLeafletAllTask and starts one BitmapTask per
 * returned string, filling the slots in order. A tap passes the page start plus the slot number to
 * the host; onDestroyView recycles the shown bitmaps and cancels pending loads.
 */
package com.sj.jeondangi.frag;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.sj.jeondangi.acti.AllLeafletActi;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.task.BitmapTask;
import com.sj.jeondangi.task.InfoOfLeafletAllTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllLeafletFrg extends Fragment
{
	/**
	 * Slot view ids in display order; index i here, in progressResourceId and in the image tag all
	 * refer to the same slot.
	 */
	int [] imageViewResourceId = {
			R.id.img_leaflet_1, R.id.img_leaflet_2, R.id.img_leaflet_3,
			R.id.img_leaflet_4, R.id.img_leaflet_5, R.id.img_leaflet_6,
			R.id.img_leaflet_7, R.id.img_leaflet_8, R.id.img_leaflet_9 };
	
	int [] progressResourceId = {
			R.id.pb_leaflet_1, R.id.pb_leaflet_2, R.id.pb_leaflet_3,
			R.id.pb_leaflet_4, R.id.pb_leaflet_5, R.id.pb_leaflet_6,
			R.id.pb_leaflet_7, R.id.pb_leaflet_8, R.id.pb_leaflet_9 };
	
	/**
	 * Until the key task finishes, this holds the number of empty slots (9 minus the key count).
	 * onPostExecute then replaces it with the number of results, and onDestroyView uses that value
	 * as the number of slots to clean up.
	 */
	int mLeafletCount = 0;
	
	ArrayList<ImageView> mArrImageView = null;
	/**
	 * Tasks are held weakly so the list does not keep them alive; they are appended in slot order,
	 * so entry i belongs to slot i.
	 */
	ArrayList<WeakReference<BitmapTask>> mArrBitmapWork = null;
	
	List<String> mKeyList = null;
	
	View.OnClickListener mImageClick = new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{
			// The tag is the slot number stored as a string; with mStartIndex 9 and tag 2, the
			// host receives 11.
			int tag = Integer.valueOf(String.valueOf(v.getTag()));
			int index = mStartIndex + tag;
			((AllLeafletActi)getActivity()).finishActivity(index);
		}
	};
	
	View.OnTouchListener mOnTouchListener = null;
	
	View mReturnView = null;
	View mTouchArea = null;
	int mStartIndex = 0;
	int mEndIndex = 0;
	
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
	 * 뷰 생성 시 touch event 를 등록하고 전단지 정보 로딩을 시작.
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
		
		// The fragment must be created with arguments holding both indexes; otherwise
		// getArguments() returns null here.
		mStartIndex = getArguments().getInt("CM_EXTRA_LEAFLET_START_INDEX");
		mEndIndex = getArguments().getInt("CM_EXTRA_LEAFLET_END_INDEX");
		
		mKeyList = ((AllLeafletActi)getActivity()).getKeyList(mStartIndex, mEndIndex);
		
		if( mKeyList != null )
		{
			mLeafletCount = 9 - mKeyList.size();		
		}
		else
		{
			mLeafletCount = 0;
		}
		

		Log.d("progress bar", String.format("mLeafletCount : %d", mLeafletCount));
		//progressbar 는 default 로 visible 임
		for ( int i = 8 ; i > ( 8 - mLeafletCount ) ; i-- )
		{
			ProgressBar pb = (ProgressBar)mReturnView.findViewById(progressResourceId[i]);
			
			pb.setVisibility(View.GONE);
		}
		
		mArrImageView = new ArrayList<ImageView>();
		
		for ( int i = 0 ; i < imageViewResourceId.length ; i++ )
		{
			mArrImageView.add( (ImageView)mReturnView.findViewById(imageViewResourceId[i]) );
			
			// Any bitmap already in the slot is recycled before the drawable is cleared, so its
			// pixel memory is released before new images load.
			Drawable d = mArrImageView.get(i).getDrawable();
			
			if( d instanceof BitmapDrawable )
			{
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				bitmap.recycle();
			}
			
			mArrImageView.get(i).setImageDrawable(null);
		}
		
		RunInfoOfLeafletAllTask runInfoOfLeafletAllTask = new RunInfoOfLeafletAllTask(getActivity());
		
		runInfoOfLeafletAllTask.execute("");
		
		return mReturnView;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void RunBitmapTaskWidthHoneycomb( ImageView tmpImgView , String tmpParam )
    {
    	BitmapTask bitmapTask = new BitmapTask(tmpImgView, getActivity());
    	WeakReference<BitmapTask> bitmapTaskItem = new WeakReference<BitmapTask>(bitmapTask);

		// From API 11, a plain execute runs tasks one at a time, so the thread pool executor lets
		// the thumbnails load in parallel.
		bitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);

		mArrBitmapWork.add(bitmapTaskItem);
    }
    
    public void RunBitmapTask( ImageView tmpImgView , String tmpParam )
    {
    	BitmapTask bitmapTask = new BitmapTask(tmpImgView, getActivity());
    	WeakReference<BitmapTask> bitmapTaskItem = new WeakReference<BitmapTask>(bitmapTask);
								
		bitmapTask.execute(tmpParam);

		mArrBitmapWork.add(bitmapTaskItem);
    }
    
    @Override
    public void onDestroyView() 
    {
    	//이미지 memory release
    	for ( int i = 0 ; i < mLeafletCount ; i++ )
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
				
				Log.d("Thumnail test", String.format("5 --- process mem : %d, maxMem : %s, totalMem : %s, freemem : %s, usedMem ; %s", 
						processMem,
						String.valueOf(dalvMaxMem),
						String.valueOf(dalvTotalMem),
						String.valueOf(dalvFreeMem),
						String.valueOf(dalvTotalMem-dalvFreeMem)
						)			
					);
			}
    		
			// The guards cover a key task that never finished (the list is still null), slots with
			// no task, and tasks already collected; cancel(true) interrupts a load that is still
			// running.
			if ( mArrBitmapWork != null && i < mArrBitmapWork.size() && mArrBitmapWork.get(i) != null && mArrBitmapWork.get(i).get() != null )
			{
				mArrBitmapWork.get(i).get().cancel(true);
			}
		}
		
		super.onDestroyView();
    }

   
    class RunInfoOfLeafletAllTask extends InfoOfLeafletAllTask
    {
		public RunInfoOfLeafletAllTask(Context tmpContext) 
		{
			super(tmpContext);
		}
    	
		@Override
		protected ArrayList<String> doInBackground(String... params) 
		{
			// Checked on the worker thread so that a fragment already detached from its activity
			// skips the request; returning null makes onPostExecute do nothing.
			if( getActivity() == null )
			{
				Log.d("all test", String.format("if( AllLeafletFrg.this.getActivity() == null)"));
				return null;
			}
			
			//key 목록을 json 으로 변환
			JSONArray jsonArray = new JSONArray();
			
			if( mKeyList != null )
			{
				for( int i = 0; i < mKeyList.size() ; i++ )
				{
					try
					{
						JSONObject jsonObj = new JSONObject();
						
						// Each key must parse as an integer; the request is an array of objects
						// such as {"leaflet_key": 12}.
						jsonObj.put("leaflet_key", Integer.valueOf(mKeyList.get(i)));
						
						jsonArray.put(jsonObj);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				
				if( jsonArray.length() > 0 )
				{
					// An empty key list, or one where every key failed to serialize, falls through
					// to null instead of calling the inherited request.
					return super.doInBackground(jsonArray.toString());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result)
		{
			if( result != null )
			{
				mLeafletCount = result.size();
				mArrBitmapWork = new ArrayList<WeakReference<BitmapTask>>();
				
				for ( int i = 0 ; i < imageViewResourceId.length ; i++ )
				{
					if ( i < result.size() )
					{
						// Only the first result.size() slots get a tag, a click listener and a
						// load task, so empty slots stay unclickable; result i fills slot i.
						mArrImageView.get(i).setTag(String.valueOf(i));
						mArrImageView.get(i).setOnClickListener(mImageClick);
						mArrImageView.get(i).setImageDrawable(null);
							
						if ( 11 <= Build.VERSION.SDK_INT ) //허니콤 이상일때
						{ 
							RunBitmapTaskWidthHoneycomb(mArrImageView.get(i), result.get(i));
						}
						else
						{
							RunBitmapTask(mArrImageView.get(i), result.get(i));
						}						
					}
				}
			}
		}
    }
}
