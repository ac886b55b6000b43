/*
 * Shows one leaflet inside a fragment. onCreateView reads the leaflet index and id from the
 * fragment arguments or the saved state. When search info is present, it starts
 * RunInfoOfLeafletNewTask to fetch the leaflet's details. That task's onPostExecute copies the
 * reply into mResultOfIndexSt, reads the local "good" state, notifies the OnStateChanged listener,
 * and then does one of three things: asks MainActi to download a background image, starts
 * RunBitmapTask for the image URL, or draws a bitmap already in the reply. RunFlyersBitmap,
 * started through setFlyersBitmap, renders a flyer bitmap off the UI thread, and
 * RunRegisterStateTask posts count actions and updates the medal flag and counts. All of these
 * tasks share mLeafletBitmap, mResultOfIndexSt and the view fields, and onDestroyView cancels
 * pending loads, recycles bitmaps and nulls the views.
 */
package com.sj.jeondangi.frag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.acti.MainActi;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.db.LeafletActionDb;
import com.sj.jeondangi.draw.FlyersBitmap;
import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletRequestParamSt;
import com.sj.jeondangi.st.ParamOfStatsSt;
import com.sj.jeondangi.st.ResultLeafletSt;
import com.sj.jeondangi.st.ResultOfCountSt;
import com.sj.jeondangi.st.ResultOfInfoIndexSt;
import com.sj.jeondangi.st.ResultOfInfoTotalSt;
import com.sj.jeondangi.st.video.VideoLayoutInfoSt;
import com.sj.jeondangi.task.BitmapTask;
import com.sj.jeondangi.task.InfoOfLeafletNewTask;
import com.sj.jeondangi.task.RegisterStateTask;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LeafletResultViewFrg extends  Fragment {

	ImageView 				mImgFavoriteShow 			= null;
	ImageView 				mJeondangiMain 				= null;
	ImageView				mShadow						= null;
	/**
	 * The bitmap currently shown. It is written by the handler, RunBitmapTask, the info task's
	 * direct-draw path and RunFlyersBitmap, and it is recycled and nulled in onDestroyView, so
	 * getLeafletBitmap returns null after the view is gone.
	 */
	Bitmap					mLeafletBitmap				= null;
	TextView				mTvLoadMsg					= null;
	ProgressBar				mPbLoad						= null;	
	
	/**
	 * Page position of this leaflet. It is passed to MainActi.getSeq, to downBgImg and to every
	 * onCompleteDownData call so the activity can tell which page reported.
	 */
	int 					mLeafletIndex 		   		= 0;
	/**
	 * Saved and restored under SP_EXTRA_RESULT_VIEW_SEARCH_ID. On restore it becomes
	 * mResultOfIndexSt.mLeafletId, while on first creation that id comes from MainActi.getSeq
	 * instead.
	 */
	String					mLeafletId					= "";
	/**
	 * Search context: category, distance, coordinates and search string. Whether it is non-null in
	 * onCreateView decides whether the detail fetch starts at all.
	 */
	ResultOfInfoTotalSt  	mSearchLeafletInfoSt 		= null;
	/**
	 * Created eagerly, so getInfoSt never returns null. Its fields are filled piecemeal by
	 * onCreateView, the info task and the register task.
	 */
	ResultOfInfoIndexSt  	mResultOfIndexSt 			= new ResultOfInfoIndexSt();
	/**
	 * Created in RunRegisterStateTask.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialogHandler	mProgressDialog				= null;
	ResultLeafletSt			mResultLeafletInfo   		= null;
	
	/**
	 * Kept so that a listener set before the view exists can be applied in onCreateView.
	 */
	View.OnTouchListener	mOnTouchListener 			= null;
	OnStateChanged	     	mOnStateChange 	 			= null; // data down, good, 취소에 대해 액티비티에서 처리하기 위한 리스너
	long					BitmapStartTime				= 0;
	long					BitmapEndTime				= 0;
	PhotoViewAttacher 		mAttacher;
	/**
	 * Held so that onDestroyView can cancel a detail fetch that is still running.
	 */
	RunInfoOfLeafletNewTask    mLeafletInfoTask 		=  null;	
	/**
	 * Weak, so this fragment does not keep a bitmap task alive by itself. onDestroyView cancels
	 * the task only if it is still reachable.
	 */
	WeakReference<BitmapTask> mDownBitmap 				= null;
	
	/**
	 * Receives taps forwarded from PhotoViewAttacher. It may be null, and each tap handler checks
	 * it before use.
	 */
	IOnTapListener			mOnTapListener				= null;
	
	// 전달받은 bitmap을 메인 이미지에 표시
	Handler					mDrawLeafletHandler			= new Handler() {
		// Takes a Bitmap from msg.obj and shows it, hiding the loading text and progress bar. The
		// handler runs on the looper of the thread that constructed the fragment. The bitmap is
		// kept in mLeafletBitmap even when mJeondangiMain is null after onDestroyView, in which
		// case nothing is drawn.
		@Override
		public void handleMessage(Message msg) {
			mLeafletBitmap = null;
			mLeafletBitmap = (Bitmap) msg.obj;
			if(mJeondangiMain != null)
			{
				mShadow.setVisibility(View.VISIBLE);
				mTvLoadMsg.setVisibility(View.INVISIBLE);
				mPbLoad.setVisibility(View.INVISIBLE);
				Log.d("draw handler test", String.format("setiamge success"));
				mJeondangiMain.setImageBitmap(mLeafletBitmap);
			}
		}
	};
	
    /**
     * "good" and "cancel" open the leaflet's link URL with a view intent rather than posting a
     * count. If no link is set, or launching the activity throws, an alert with
     * msg_main_link_not_input appears. Any other action type, for example "down", is posted
     * through RunRegisterStateTask with the leaflet id. tmpActionType must be non-null because
     * equals is called on it.
     */
    public void   runCountAction(String tmpActionType) 
    {
    	if(tmpActionType.equals("good") || tmpActionType.equals("cancel"))
    	{
    		// An empty link shows a one-button alert that cannot be cancelled, and nothing is
    		// launched.
    		if(mResultOfIndexSt == null || mResultOfIndexSt.mLinkUrl.equals(""))
    		{
    	    	AlertDialog.Builder alt_bld = new AlertDialog.Builder( getContext());
    	    	alt_bld.setMessage(R.string.msg_main_link_not_input)
    	    	.setCancelable(false)
    	    	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int id) {
    					dialog.dismiss();
    				}
    	    	});
    	    	AlertDialog alert = alt_bld.create();
    			alert.show();
    		}
    		else
    		{
    			try {
    				
    				String url;
    				String lowerLinkUrl = mResultOfIndexSt.mLinkUrl.toLowerCase();
    				if(lowerLinkUrl.indexOf("http://") >= 0 || lowerLinkUrl.indexOf("https://") >= 0)
    				{
    					url = mResultOfIndexSt.mLinkUrl;
    				}
    				else
    				{
    					url = String.format("http://%s", mResultOfIndexSt.mLinkUrl);
    				}
    				
    			    // ACTION_VIEW with the parsed URI lets the system choose which app opens it.
    			    Intent naverIntent = new Intent(Intent.ACTION_VIEW);
    			    Uri u = Uri.parse(url);
    			    naverIntent.setData(u);
    			    startActivity(naverIntent);
    			}
    			catch(Exception e){
    				// Reached, for example, when no installed app can handle the URI. It reuses
    				// the empty-link message.
    				AlertDialog.Builder alt_bld = new AlertDialog.Builder( getContext());
    		    	alt_bld.setMessage(R.string.msg_main_link_not_input)
    		    	.setCancelable(false)
    		    	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.dismiss();
    					}
    		    	});
    		    	AlertDialog alert = alt_bld.create();
    				alert.show();
    			}
    			
    		}
    	}
    	else
    	{
    		// The server reply is handled in RunRegisterStateTask.onPostExecute, which updates the
    		// counts in mResultOfIndexSt.
    		ParamOfStatsSt infoStatsSt = new ParamOfStatsSt();
    		infoStatsSt.mActionType 	= tmpActionType;
    		infoStatsSt.mLeafletIdx 	= mResultOfIndexSt.mLeafletId;
    		new RunRegisterStateTask(getActivity()).execute(infoStatsSt);
    	}
    }
    
    
    /**
     * Must be called before the view is created for loading to start, since onCreateView only
     * fetches when mSearchLeafletInfoSt is set. On a restored instance, a value set here wins over
     * the saved copy.
     */
    public void setData(ResultOfInfoTotalSt tmpResultOfInfoTotalSt, int tmpLeafletIndex, OnStateChanged tmpOnStateChanged, String tmpLeafletId) 
    {
		mSearchLeafletInfoSt = tmpResultOfInfoTotalSt;
		mLeafletIndex		 = tmpLeafletIndex;
		mOnStateChange		 = tmpOnStateChanged;	
		mLeafletId			 = tmpLeafletId;
	}
    
	/**
	 * Replaces the search info and index, and builds request parameters from them, including the
	 * language code of the current locale.
	 */
	public void dataRefresh(ResultOfInfoTotalSt tmpResultOfInfoTotalSt, int tmpLeafletIndex) 
	{
		mSearchLeafletInfoSt = tmpResultOfInfoTotalSt;
		mLeafletIndex		 = tmpLeafletIndex;
		
		LeafletRequestParamSt paramSt = new LeafletRequestParamSt();
		paramSt.mCategoryType 	= String.valueOf(mSearchLeafletInfoSt.mCategoryType);
		paramSt.mIndex		  	= mLeafletIndex;
		paramSt.mKm			  	= mSearchLeafletInfoSt.mKm;
		paramSt.mlangtitude	  	= mSearchLeafletInfoSt.mLatitude;
		paramSt.mlongitude	  	= mSearchLeafletInfoSt.mLongitude;
		paramSt.mSearchString 	= mSearchLeafletInfoSt.mSearchString;
		paramSt.mLanguageCode	= getResources().getConfiguration().locale.getLanguage();
	}	
	
	
	/**
	 * Returns the live shared object rather than a copy, so callers see later updates from the
	 * tasks and their own changes affect this fragment.
	 */
	public ResultOfInfoIndexSt getInfoSt()
	{
		return mResultOfIndexSt;
	}
	
	public Bitmap getLeafletBitmap()
	{
		return mLeafletBitmap;
	}
	
			
	// Share
	public Bitmap getShareLeafletImage()
	{
		// Gives the same instance as getLeafletBitmap, so callers hold a bitmap that onDestroyView
		// will recycle.
		if(mLeafletBitmap == null)
			return null;
		return mLeafletBitmap;
	}
					

	/**
	 * Safe to call before or after onCreateView. If the view already exists, the listener is
	 * applied now, otherwise onCreateView applies it.
	 */
	public void setImageOnTouchListener(View.OnTouchListener tmpOnTouchListener)
	{
		mOnTouchListener = tmpOnTouchListener;
		if(mJeondangiMain != null)
		{
			mJeondangiMain.setOnTouchListener(mOnTouchListener);
		}
	}
	
	/**
	 * Only stored. Tap handlers read the field at tap time, so replacing it takes effect without
	 * reattaching.
	 */
	public void setImageOnTapListener(IOnTapListener tmpOnTapListener)
	{
		mOnTapListener = tmpOnTapListener;
	}
	
	
    /**
     * Inflates the layout, binds the views and picks the leaflet index and id from the arguments
     * or the saved state. The detail fetch then starts only if search info is available. That
     * fetch sends only the leaflet id and the search coordinates. On API 11 and later it runs on
     * the thread pool, because from that level AsyncTask.execute runs tasks one after another on a
     * single serial executor.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("fragment create teset", String.format("onCreateView"));
    	
    	View returnView = inflater.inflate(R.layout.ui_result_leaflet_view, container, false);
    	
    	mJeondangiMain 		= (ImageView) returnView.findViewById(R.id.img_jeondangi_main		);
    	mImgFavoriteShow 	= (ImageView) returnView.findViewById(R.id.img_favorite_show		);
    	mTvLoadMsg			= (TextView)  returnView.findViewById(R.id.tv_load_msg				);
    	mPbLoad				= (ProgressBar)  returnView.findViewById(R.id.progressBar1			);
    	mShadow				= (ImageView) returnView.findViewById(R.id.img_shadow				);
    	
    	// The asset typeface is applied only when Util.isKorean reports true.
    	if(Util.isKorean(getContext()))
    	{
    		Typeface interPark = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.typeface_dx_log_b));
    		mTvLoadMsg.setTypeface(interPark);        		
    	}
        LeafletRequestParamSt  paramSt 	= new LeafletRequestParamSt();
		if (savedInstanceState == null) 
		{
			// On first creation getArguments must be non-null, otherwise these reads throw.
			mLeafletIndex 		 = this.getArguments().getInt	   ("SP_EXTRA_PUBLISH_LEAFLET_INDEX" 	);
	        mLeafletId   		 = this.getArguments().getString   ("SP_EXTRA_PUBLISH_LEAFLET_ID"   	);
	        // The hosting activity must be MainActi, or this cast throws. The id sent to the
	        // server comes from getSeq(index), not from the argument id.
	        mResultOfIndexSt.mLeafletId = ((MainActi) getActivity()).getSeq(mLeafletIndex);
		} 
		else
		{
			mLeafletIndex 		 = savedInstanceState.getInt	   ("SP_EXTRA_RESULT_VIEW_SEARCH_INDEX");					
			mLeafletId   		 = savedInstanceState.getString   ("SP_EXTRA_RESULT_VIEW_SEARCH_ID"   );
			mResultOfIndexSt.mLeafletId = mLeafletId;
			// Search info already given through setData takes precedence over the saved copy.
			if(mSearchLeafletInfoSt == null)
				mSearchLeafletInfoSt = savedInstanceState.getParcelable("SP_EXTRA_RESULT_VIEW_SEARCH_ST");
		}
        
		// Loading starts only if search info was supplied by setData or restored from the saved state.
		// Otherwise the view stays in its loading state.
		if(mSearchLeafletInfoSt != null)
		{
			Log.d("init default test", String.format("3 ----- mLeafletId : %s, mLatitude : %s, mLongitude : %s", mResultOfIndexSt.mLeafletId, mSearchLeafletInfoSt.mLatitude, mSearchLeafletInfoSt.mLongitude));
			
    	    paramSt.mLeafletIdx 	= mResultOfIndexSt.mLeafletId;
    		paramSt.mlangtitude		= mSearchLeafletInfoSt.mLatitude;
    		paramSt.mlongitude		= mSearchLeafletInfoSt.mLongitude;
    	    
    	    if(Build.VERSION.SDK_INT >= 11)
    	    {
    			RunIndexOfLeafletTaskWidthHoneycomb(paramSt);
    	    }
    	    else
    	    {
    			RunIndexOfLeafletTask(paramSt);
    	    }
		}
		else
		{
			Log.d("init default test", String.format("4 ----- result frg oncreat ::: if (mSearchLeafletInfoSt == null)" ));
		}
		
		
		// Applies a touch listener that was set before the view existed.
		if(mOnTouchListener != null)
		{
			mJeondangiMain.setOnTouchListener(mOnTouchListener);
		}

		return returnView;
	}

      
  
    /**
     * Stores the search info, index and id under the same keys onCreateView reads back. Listeners
     * and fetched details are not stored; the details are fetched again on recreation if search
     * info is present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	outState.putParcelable("SP_EXTRA_RESULT_VIEW_SEARCH_ST"   , mSearchLeafletInfoSt 	);
    	outState.putInt		  ("SP_EXTRA_RESULT_VIEW_SEARCH_INDEX", mLeafletIndex  		 	);
    	outState.putString	  ("SP_EXTRA_RESULT_VIEW_SEARCH_ID"   , mLeafletId  		 	);
    	
        super.onSaveInstanceState(outState);  
    }  
   
	
	/**
	 * Fades the star overlay in over 500 ms. It uses the add icon when mIsMedal is 1 and the
	 * cancel icon otherwise. When the fade ends, the overlay is hidden and mOnStateChange, which
	 * must be non-null then, receives the updated info.
	 */
	public void visibilityAni()
	{
		CustomAnimationListener animationListener = new CustomAnimationListener() {
			int mLeafletType	= 0;
			
			@Override
			public void setLeafletType(int leafletType) {
				mLeafletType = leafletType;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mImgFavoriteShow.setVisibility(View.GONE);
				mOnStateChange.onCompleteDownData(mResultOfIndexSt, mLeafletIndex);
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
		};
		
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		animation.setAnimationListener(animationListener);
			
		if(mResultOfIndexSt.mIsMedal == 1)
		{
			mImgFavoriteShow.setImageResource(R.drawable.ic_star_view_add);  
		}
		else
		{
			mImgFavoriteShow.setImageResource(R.drawable.ic_star_view_cancel);
		}
		mImgFavoriteShow.setVisibility(View.VISIBLE);                    // 보이게하고
		mImgFavoriteShow.setAnimation(animation);
		
		
	}

	/**
	 * Posts a count action while a progress dialog is shown. On success (mCd == 1), "good" and
	 * "cancel" set the medal flag and favourite count and play the star animation, and "down"
	 * updates the download count and notifies the listener without any animation. A null reply or
	 * any other code only shows the network error toast.
	 */
	class RunRegisterStateTask extends RegisterStateTask
	{
		Context mContext;
		public RunRegisterStateTask(Context tmpContext) {
			super(tmpContext);
			mContext = tmpContext;
		} 
    
    	@Override
        protected void onPostExecute(ResultOfCountSt  result) {	
    		super.onPostExecute(result);
    		// Only mCd == 1 counts as success. A reply with an action type other than the three
    		// handled here changes nothing.
    		if(result != null && result.mCd == 1)
    		{
    			if(result.mActionType.equals("good")	) 
    			{ 
    				mResultOfIndexSt.mIsMedal 		= 1;
    				mResultOfIndexSt.mFavoriteCount = result.mTotalCount;
    				visibilityAni();	 
    			} 
    			else if(result.mActionType.equals("cancel")) 
    			{ 
    				mResultOfIndexSt.mIsMedal 		= 0; 
    				mResultOfIndexSt.mFavoriteCount = result.mTotalCount;
    				visibilityAni();	
    			}
    			else if(result.mActionType.equals("down")   )
    			{
    				mResultOfIndexSt.mDownCount = result.mTotalCount;
    				mOnStateChange.onCompleteDownData(mResultOfIndexSt, mLeafletIndex);
    			}
    		}
    		else
    		{
    			Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
    		}
    		
    		// Dismissed on both the success and the error path.
    		if(mProgressDialog != null)
    			mProgressDialog.dismiss();
        }
        
        @Override
        protected void onPreExecute() {	
        	super.onPreExecute();
        
    		mProgressDialog = new ProgressDialogHandler();
    		mProgressDialog.show(getActivity());
        }
	};
	

	/**
	 * Starts an image download into tmpImgView on the thread pool. Only a weak reference is kept
	 * so onDestroyView can cancel the task.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public void RunBitmapTaskWidthHoneycomb(ImageView tmpImgView, String tmpParam)
	{
		RunBitmapTask bitmapTask = new RunBitmapTask(tmpImgView, getActivity());
		mDownBitmap = new WeakReference<BitmapTask>(bitmapTask);
		bitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}
	
	/**
	 * Same as the variant above but uses execute(), for devices below API 11.
	 */
	public void RunBitmapTask(ImageView tmpImgView, String tmpParam)
	{
		RunBitmapTask bitmapTask = new RunBitmapTask(tmpImgView, getActivity());
		mDownBitmap = new WeakReference<BitmapTask>(bitmapTask);
		bitmapTask.execute(tmpParam);
	}
	
	/**
	 * Finishes an image download. On a non-null result the bitmap becomes mLeafletBitmap, a
	 * PhotoViewAttacher adds zoom and forwards taps, and the loading text and progress bar are
	 * hidden. A null result leaves the loading state on screen.
	 */
	class RunBitmapTask extends BitmapTask
	{
		public RunBitmapTask(ImageView tmpImageView, Context tmpContext) {
			super(tmpImageView, tmpContext);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
            if(result != null && !isCancelled())
            {
            	mLeafletBitmap = result;
        		// A new attacher is created for each load. onDestroyView cleans up only the one
        		// held last.
        		mAttacher = new PhotoViewAttacher(mJeondangiMain);
        		mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        		// Unlike the direct-draw and flyer paths, this listener forwards taps whatever the
        		// content type.
        		mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

        			@Override
        			public void onViewTap(View view, float x, float y) {
        				if(mOnTapListener != null)
        				{
        					mOnTapListener.onViewClick();
        				}
        			}
        		});
        		
        		
                  
                mShadow.setVisibility(View.VISIBLE);                    // 보이게하고
                mTvLoadMsg.setVisibility(View.INVISIBLE);
                mPbLoad.setVisibility(View.INVISIBLE);
        		
            	
            }
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		
		
	}
	
	// leaflet 가져오기
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public void RunIndexOfLeafletTaskWidthHoneycomb(LeafletRequestParamSt tmpParam)
	{
		// Stores the task so onDestroyView can cancel it, then runs it on the thread pool so pages
		// loading at the same time do not queue behind each other.
		Log.d("init default test", String.format("8 ----- RunIndexOfLeafletTaskWidthHoneycomb start"));
		mLeafletInfoTask = new RunInfoOfLeafletNewTask(getActivity());
		mLeafletInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);	
	}
	
	public void RunIndexOfLeafletTask(LeafletRequestParamSt tmpParam)
	{
		// Variant for devices below API 11, where execute already uses a pool.
		Log.d("init default test", String.format("9 ----- RunIndexOfLeafletTask start"));
		mLeafletInfoTask = new RunInfoOfLeafletNewTask(getActivity());
		mLeafletInfoTask.execute(tmpParam);	
	}
	
	
	/**
	 * Turns the detail reply into mResultOfIndexSt and chooses how the leaflet image is obtained.
	 */
	class RunInfoOfLeafletNewTask extends InfoOfLeafletNewTask
	{
	    public RunInfoOfLeafletNewTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	
		@Override
		protected void onPostExecute(ResultLeafletSt result) {
			super.onPostExecute(result);
			// getIsCancel comes from InfoOfLeafletNewTask. Replies are ignored once it reports
			// true.
			if(getIsCancel() == false)
			{
				// A null reply, missing leaflet info or missing leaflet columns, or mCd of -1, is
				// treated as failure. Only a toast appears and the loader stays visible.
				if(result == null || result.mLeafletInfo == null || result.mLeafletInfo.mLeafletInfoColumnSt == null || result.mCd == -1)
				{
					Toast.makeText(getActivity(), R.string.network_error_msg, Toast.LENGTH_SHORT).show();
				}
				else
				{
					mResultLeafletInfo 						= result;
					mResultOfIndexSt.mCategoryType 			= result.mLeafletInfo.mLeafletInfoColumnSt.mBizType;
					mResultOfIndexSt.mDownCount 			= result.mDownCount		;
					mResultOfIndexSt.mFavoriteCount 		= result.mGoodCount		;
					mResultOfIndexSt.mReplyCount 			= result.mReplyCount	;
					// Publisher coordinates are stored as strings, unlike the numeric counts
					// above.
					mResultOfIndexSt.mLatitude 				= String.valueOf(result.mLeafletInfo.mPublisherInfoColumnSt.mLatitude)	;
					mResultOfIndexSt.mLongitude 			= String.valueOf(result.mLeafletInfo.mPublisherInfoColumnSt.mLongitude)	;
					mResultOfIndexSt.mPhone 				= result.mLeafletInfo.mPublisherInfoColumnSt.mPhoneNum		;
					mResultOfIndexSt.mShopName		 		= result.mLeafletInfo.mPublisherInfoColumnSt.mShopName		;
					mResultOfIndexSt.mTitle1                = result.mLeafletInfo.mLeafletInfoColumnSt.mTitle1			;
					mResultOfIndexSt.mUptime        		= result.mLeafletInfo.mLeafletInfoColumnSt.mUptime			;
					mResultOfIndexSt.mImageLink     		= result.mImgUrl			;
					mResultOfIndexSt.mDistance       		= result.mDistance			;
					mResultOfIndexSt.mBizType        		= result.mLeafletInfo.mLeafletInfoColumnSt.mLeaefletType	;
					mResultOfIndexSt.mContentsType 	 		= result.mContentsType		;
					mResultOfIndexSt.mContentsUtubeId 		= result.mContentsUtubeId	;
					mResultOfIndexSt.mLinkUrl               = result.mLinkUrl           ;
					
					Log.d("phoneJsonTest", String.format("id : %s, phone : %s", result.mLeafletInfo.mLeafletInfoColumnSt.mLeafletUploadIdx, mResultOfIndexSt.mPhone));
					
					// Whether "good" is already set comes from the local LeafletActionDb by
					// leaflet id, not from the server reply. endedUse is called right after the
					// single lookup.
					LeafletActionDb leafletActionDb = new LeafletActionDb(getActivity());
			    	int isMedal = leafletActionDb.hasAction(mResultOfIndexSt.mLeafletId, "good");
			    	leafletActionDb.endedUse();
			    	mResultOfIndexSt.mIsMedal 		= isMedal;
					
					
					// The listener is told before any image work starts, so the activity gets
					// counts and titles while the image may still be loading.
					if(mOnStateChange != null) { mOnStateChange.onCompleteDownData(mResultOfIndexSt, mLeafletIndex);}
					
					// For a flyer with no background image and no ready bitmap, MainActi downloads
					// the background and this fragment draws nothing here. setFlyersBitmap is the
					// method that later renders a flyer from mResultLeafletInfo.
					if(mResultLeafletInfo.mIsFlyers == true && mResultLeafletInfo.mHasBgImg == false && mResultLeafletInfo.mLeafletBitmap == null)
					{
						Log.d("InitComponetTask test", String.format("mResultLeafletInfo.mHasBgImg : false"));
						Log.d("oom memory test", String.format("flyers down"));
						((MainActi) getActivity()).downBgImg(mResultLeafletInfo.mComponentBgInfoSt.mBgImgName, mResultLeafletInfo.mComponentBgInfoSt, mLeafletIndex);
					}
					else
					{
						Log.d("video test", String.format("1 onPostExecute start ----- CONTENTS_TYPE_VIDEO : %d, mContentsType : %d", SpContantsValue.CONTENTS_TYPE_VIDEO, mResultOfIndexSt.mContentsType));
						// 일반 전단지
						int mLeaefletType 		 		= result.mLeafletInfo.mLeafletInfoColumnSt.mLeaefletType;
						
						// A download starts only when the reply has no bitmap and the image link
						// is non-empty. Otherwise the reply's bitmap is drawn directly.
						if(result.mLeafletBitmap == null && mResultOfIndexSt.mImageLink.equals("") == false)
						{
				    		if(Build.VERSION.SDK_INT >= 11)
				    		{
				    			// Downloads mImgUrl, the same value copied into mImageLink above.
				    			RunBitmapTaskWidthHoneycomb(mJeondangiMain, mResultLeafletInfo.mImgUrl);
				    		}
				    		else
				    		{
				    			RunBitmapTask(mJeondangiMain, mResultLeafletInfo.mImgUrl);
				    		}
						}
						else
						{
			                Log.d("fragment create teset", String.format("draw bitmap"));
			               	
			                Log.d("video test", String.format("1 onPostExecute ----- CONTENTS_TYPE_VIDEO : %d, mContentsType : %d", SpContantsValue.CONTENTS_TYPE_VIDEO, mResultOfIndexSt.mContentsType));
								
			                // The bitmap moves from the reply to the fragment. The reply's
			                // reference is cleared below, leaving mLeafletBitmap as this
			                // fragment's only field holding it.
			                mLeafletBitmap = result.mLeafletBitmap;
							mJeondangiMain.setImageBitmap(mLeafletBitmap);
			                mAttacher = new PhotoViewAttacher(mJeondangiMain);
			                mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
			        		mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

			        			@Override
			        			public void onViewTap(View view, float x, float y) {
			        				if(mOnTapListener != null)
			        				{
			        					Log.d("video test", String.format("1 ----- CONTENTS_TYPE_VIDEO : %d, mContentsType : %d", SpContantsValue.CONTENTS_TYPE_VIDEO, mResultOfIndexSt.mContentsType));
			        					// 동영상 콘텐츠(2)는 탭 이벤트를 전달하지 않음
			        					if(mResultOfIndexSt.mContentsType != 2)
				        				{
			        						mOnTapListener.onViewClick();
				        				}
			        					
			        				}
			        			}
			        		});
			        		
			                mShadow.setVisibility(View.VISIBLE);                    // 보이게하고
			                mTvLoadMsg.setVisibility(View.INVISIBLE);
			                mPbLoad.setVisibility(View.INVISIBLE);
			                

		                	result.mLeafletBitmap = null;
						}
						

						// Sizes are in bytes from Runtime. "allocated" is total minus free, and
						// max minus total is logged as the native heap figure.
						long maxMemMid   			= Runtime.getRuntime().maxMemory();
						long totalMemMid 			= Runtime.getRuntime().totalMemory();
						long freeMemMid  			= Runtime.getRuntime().freeMemory();
						
						Log.d("oom memory test", String.format("task after ==== "
								+ "max : %s, dalvic mem : %s, dalvic allocated : %s, dalvic free : %s, native heep : %s",
								String.valueOf(maxMemMid), String.valueOf(totalMemMid), String.valueOf(totalMemMid-freeMemMid), String.valueOf(freeMemMid), String.valueOf(maxMemMid-totalMemMid)));
					}
				}
			}
		}
	}
	
	
	// 전단지 그림 받기.
	class RunFlyersBitmap extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Renders the flyer on a worker thread with FlyersBitmap, using the reply's leaflet info
		 * and language code, and writes straight into mLeafletBitmap. mResultLeafletInfo must be
		 * non-null, which setFlyersBitmap checks before starting.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			FlyersBitmap myFlyersBitmap = new FlyersBitmap();
			mLeafletBitmap = myFlyersBitmap.getLeafletBitmap(getActivity(), mResultLeafletInfo.mLeafletInfo, "", "", mResultLeafletInfo.mLanguageCd);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The view may have been destroyed while rendering. In that case the task stops here
			// and draws nothing.
			if(mJeondangiMain == null)
				return;
			mJeondangiMain.setImageBitmap(mLeafletBitmap);
			
			mAttacher = new PhotoViewAttacher(mJeondangiMain);
			mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			Log.d("video test", String.format("2 ----- onPostExecute CONTENTS_TYPE_VIDEO : %d, mContentsType : %d", SpContantsValue.CONTENTS_TYPE_VIDEO, mResultOfIndexSt.mContentsType));
            	
            	// Same tap rule as the direct-draw path: taps are forwarded unless mContentsType
            	// is 2.
            	mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

        			@Override
        			public void onViewTap(View view, float x, float y) {
        				if(mOnTapListener != null)
        				{
        					Log.d("video test", String.format("2 ----- CONTENTS_TYPE_VIDEO : %d, mContentsType : %d", SpContantsValue.CONTENTS_TYPE_VIDEO, mResultOfIndexSt.mContentsType));
        					// 동영상 콘텐츠(2)는 탭 이벤트를 전달하지 않음
        					if(mResultOfIndexSt.mContentsType != 2)
        					{
        						mOnTapListener.onViewClick();
        					}
        				}
        			}
        		});
            	
            	
            	
                mShadow.setVisibility(View.VISIBLE);                    // 보이게하고
                mTvLoadMsg.setVisibility(View.INVISIBLE);
                mPbLoad.setVisibility(View.INVISIBLE);
		}
	}
	
	
	// 비디오 관련 코드 
	public VideoLayoutInfoSt  getVideoLayout(float tmpOrgWidth, float tmpOrgHeight, float tmpViewWidth, float tmpViewHeight, float tmpOrgMarginTop, float tmpOrgMarginLeft, float tmpOrgPtWidth, float tmpOrgPtHeight)
	{
		// Fits the original page (tmpOrgWidth by tmpOrgHeight) into the view while keeping its
		// aspect ratio. It fits to the width first, then to the height if the width fit is too
		// tall. The video's size and margins scale by the same factor, and the left margin also
		// gets half of the unused width. Example: a 1000x2000 page in a 600x800 view fits to width
		// at height 1200, which exceeds 800, so it becomes 400x800 with a 100 offset. A 500-wide
		// video then becomes 200 wide, and a left margin of 100 becomes 140.
		float standardWidth 		= tmpViewWidth;
		float standardHeight		= tmpOrgHeight * tmpViewWidth / tmpOrgWidth;
		
		if(standardHeight > tmpViewHeight)
		{
			
			standardHeight		= tmpViewHeight;
			standardWidth 		= tmpOrgWidth * tmpViewHeight / tmpOrgHeight;
		}
		
		float marginLeft			= (tmpViewWidth - standardWidth) / 2;
		
		VideoLayoutInfoSt returnValue 	= new VideoLayoutInfoSt();
		returnValue.mWidth 				= tmpOrgPtWidth * standardWidth / tmpOrgWidth;
		returnValue.mHeight 			= tmpOrgPtHeight * standardHeight / tmpOrgHeight;
		// The top margin is only scaled, with no vertical offset. A zero original width or height
		// gives infinite or NaN values, because float division does not throw.
		returnValue.mMarginTop  		= tmpOrgMarginTop * standardHeight / tmpOrgHeight;
		returnValue.mMarginLeft		    = (tmpOrgMarginLeft * standardWidth / tmpOrgWidth) + marginLeft;
		
		return returnValue;
	}
	
	
	// 전단지 그림 set함수.
	public void setFlyersBitmap() 
	{
		// Does nothing except log unless the view exists and the details have been fetched.
		// Calling it before the info task finishes has no effect.
		if(mJeondangiMain != null && mResultLeafletInfo!= null)
		{
			if(Build.VERSION.SDK_INT >= 11)
			{
				RunRunFlyersBitmapOverHoneyComb();
			}
			else
			{
				RunRunFlyersBitmapBelowHoneyComb();
			}
		}
		else
		{
			Log.d("frag lifeCycle test", String.format("setFlyersBitmap : mJeondangiMain is null"));
		}
			
	}
	
	/**
	 * Thread-pool variant for API 11 and later.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public void RunRunFlyersBitmapOverHoneyComb()
	{
		new RunFlyersBitmap().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}
	
	/**
	 * Variant using execute(), for devices below API 11.
	 */
	public void RunRunFlyersBitmapBelowHoneyComb()
	{
		new RunFlyersBitmap().execute();
	}
	
    // Interface 설계
    public interface OnStateChanged 
    {
         /**
          * Receives the shared mResultOfIndexSt, not a copy, plus the page index. It is called
          * after the details load, after a "down" count succeeds, and at the end of the star
          * animation.
          */
         void onCompleteDownData(ResultOfInfoIndexSt tmpResultOfIndexSt, int tmpIndex);
    } 
    
	   // Animation이 끝난 후 이벤트를 받기 위한 리스너 구현
    private interface CustomAnimationListener extends Animation.AnimationListener 
    {
    	/**
    	 * Fields in an interface are implicitly public static final, so this is the constant 0.
    	 * The anonymous listener in visibilityAni declares its own mLeafletType, which hides it.
    	 */
    	int mLeafletType = 0;
    	
    	void setLeafletType(int leafletType);
    }
    
    
	@Override
	public void onDetach() {
		super.onDetach();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
    /**
     * Cancels pending loads before recycling anything, then releases the bitmaps, the attacher and
     * the view references.
     */
    @Override
    public void onDestroyView() {
    	Log.d("fragment create teset", String.format("onDestroyView"));
    	
    	mImgFavoriteShow.setVisibility(View.GONE);
    	mImgFavoriteShow.clearAnimation();
    	// The drawable is read first so that its bitmap can be recycled after the tasks are
    	// stopped.
    	Drawable d1 = mJeondangiMain.getDrawable();
    	// 로딩중인 task cancel
    	if(mLeafletInfoTask != null) {
			if(!mLeafletInfoTask.isCancelled()) {
				mLeafletInfoTask.cancel(true);
			}
		}
		mLeafletInfoTask = null;
    	// get() may already be null if the task was garbage-collected after finishing.
    	if(mDownBitmap != null) {
			if(mDownBitmap.get() != null) {
				if(!mDownBitmap.get().isCancelled()) {
					mDownBitmap.get().cancel(true);
				}
			}
		}
		mDownBitmap = null;
		
	    // The view's bitmap can be the same object as mLeafletBitmap. The isRecycled checks keep
	    // that object from being recycled twice.
	    if(d1 instanceof BitmapDrawable)
	    {
	        Bitmap bitmap = ((BitmapDrawable)d1).getBitmap(); // 원본소스
	        if(bitmap != null && !bitmap.isRecycled())
	        {
	        	bitmap.recycle(); // recycle 할 경우 imageview에 참조할 경우 exception 발생함.  	        	
	        	Log.d("oom recycle test", String.format("1 --- %s", (bitmap.isRecycled()) ? "recycle success" : "recycle fail"));
	        }
	    }
	    
	    Drawable d2 = null;
	    if(d2 != null)
	    {
	    	d2.setCallback(null); // 원본해제
	    }
	    
	    if(mLeafletBitmap != null && !mLeafletBitmap.isRecycled())
	    {
	    	mLeafletBitmap.recycle();
	    	Log.d("oom recycle test", String.format("2 --- %s", (mLeafletBitmap.isRecycled()) ? "recycle success" : "recycle fail"));

	    }
	    
	    mLeafletBitmap = null;
	    // cleanup detaches PhotoViewAttacher's listeners from the image view.
	    if(mAttacher != null)
	    	mAttacher.cleanup();
	    mAttacher = null;
	    
        // Clears the drawables so the views stop pointing at the recycled bitmaps.
        mJeondangiMain.setImageDrawable(null); 
        mJeondangiMain.setImageBitmap(null);
        mImgFavoriteShow.setImageDrawable(null);
        mShadow.setImageDrawable(null);;
        
        // The handler, RunFlyersBitmap and setFlyersBitmap test mJeondangiMain for null, so after
        // this point they no longer touch the view.
        mJeondangiMain = null;
        mImgFavoriteShow = null;
        mShadow = null;
        
        
        
        
        
		long maxMem   				= Runtime.getRuntime().maxMemory();
		long totalMem 				= Runtime.getRuntime().totalMemory();
		long freeMem  				= Runtime.getRuntime().freeMemory();
		
		Log.d("fragment create teset", String.format("onDestroyView :::: max : %s, dalvic mem : %s, dalvic allocated : %s, dalvic free : %s, native heep : %s",
				String.valueOf(maxMem), String.valueOf(totalMem), String.valueOf(totalMem-freeMem), String.valueOf(freeMem), String.valueOf(maxMem-totalMem)));
		// System.gc only asks the runtime to collect; it does not guarantee a collection.
		System.gc();

        super.onDestroyView();
    }
   
}
