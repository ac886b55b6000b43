/*
 * Downloads one bitmap in the background and shows it in an ImageView. The constructor keeps the
 * view only through a WeakReference, so a pending task does not keep the view from being
 * collected. doInBackground fetches the image with HttpNetwork.getBmpByGet, and onPostExecute sets
 * it only if the view still exists, the task was not cancelled and a bitmap came back.
 * getBitmapSize measures a bitmap by a method chosen from the API level.
 */
package com.sj.jeondangi.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.HttpNetwork;

import java.lang.ref.WeakReference;

public class BitmapTask extends AsyncTask<String, Void, Bitmap> {
	// 시작시간
	long mStartTotal = 0;
	// 종료시간
	long mEndTotal = 0;
	// 컨텍스트
	Context mContext = null;
	
	// 이미지 뷰
    private final WeakReference<ImageView> mImageViewReference;
    
    private Object data;

	public BitmapTask(ImageView tmpImageView, Context tmpContext) {
		mContext = tmpContext;
        mImageViewReference = new WeakReference<ImageView>(tmpImageView);
    }
	
	 // bmp
	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap tempBitmap = null;
		
		// A task cancelled before this point skips the request and returns null.
		if (!isCancelled()) {
			HttpNetwork httpNt = new HttpNetwork();
			RequestParamSt rqParam = new RequestParamSt();
			// params[0] goes into getApiUrl to build the image URL; of the request fields set
			// here, only mUrl reaches getBmpByGet.
			rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 2, "TYPE_BITMAP_TASK", params[0], -1);
			rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
			rqParam.mIsParams = false;
			rqParam.mArrParams = null;
			
			tempBitmap = httpNt.getBmpByGet(rqParam.mUrl);
		}
		
		return tempBitmap;
	}
	
	// 업데이트
	@Override  
    protected void onPostExecute(Bitmap result) {
		mEndTotal = System.currentTimeMillis();
		
		ImageView imgView = (ImageView)mImageViewReference.get();

        // A null result, a collected view or a cancelled task leaves the view's current image
        // unchanged.
        if (imgView != null && !isCancelled()) {
            if (result != null) {
            	imgView.setImageBitmap(result);
            }
        }
		
		super.onPostExecute(result);
	}
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mStartTotal = System.currentTimeMillis();
	}
	
	public int getBitmapSize(Bitmap tmpBitmap) {
        int returnValue = 0;
        // getByteCount needs API 12 (HONEYCOMB_MR1); older devices fall back to the length of the
        // byte array ConvertBitmapToByteArr returns, or 0 when that array is null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            returnValue = getBitmapSizeOver(tmpBitmap);
        } else {
        	returnValue = getBitmapSizeBelow(tmpBitmap);
        }
        return returnValue;
    }
     
    // API 레벨 12 이상에서 사용
    @TargetApi(12)
    public int getBitmapSizeOver(Bitmap tmpBitmap) {
    	int returnCount = 0;
    	if (tmpBitmap != null) {
    		returnCount = tmpBitmap.getByteCount();
    	}
        return returnCount;
    }
     
    public int getBitmapSizeBelow(Bitmap tmpBitmap) {
    	int returnValue = 0;
        byte[] btimap = ConvertBitmapToByteArr.bitmapToByteArray(tmpBitmap);
        if (btimap != null) {
        	returnValue = btimap.length;
        }
        return returnValue;
    }
}
