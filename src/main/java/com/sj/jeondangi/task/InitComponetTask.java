/*
 * Downloads a background image described by a ComponentBgInfoSt and saves it as a PNG in a private
 * app directory named after the contents type. The saved path is recorded in BgImgInfoPrf under
 * the image name. The task result is the absolute file path, or an empty string when the save step
 * throws.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.prf.BgImgInfoPrf;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class InitComponetTask  extends AsyncTask<ComponentBgInfoSt, Void, String> {
	Context mContext = null; 

	public InitComponetTask (Context tmpContext) { 
		mContext = tmpContext;
	}
	
	@Override
	protected String  doInBackground(ComponentBgInfoSt... params) {
		Log.d("httpNetworkTest", String.format("InitComponetTask start"));
		long startTime = System.currentTimeMillis();
		
		String returnValue = "";
		ComponentBgInfoSt param = params[0];
		HttpNetwork httpNt = new HttpNetwork();
		// Mode 1 of getApiUrl builds an image URL from the contents type, link and index, unlike
		// the mode 0 endpoint lookups used by the other tasks.
		String url = ApiUrlContantsValue.getApiUrl(mContext, 1, param.mContentsType
				, param.mBgImgLink, param.mContentsIndex);
		Bitmap bgImg = httpNt.getBmpByGet(url);
		
		
    	File mkDir = mContext.getDir(param.mContentsType, Context.MODE_PRIVATE);
		File imgFile = new File(mkDir.getAbsolutePath(), String.format("/%s.png", param.mBgImgName));
		
		OutputStream out = null;
		
		BgImgInfoPrf bgImgInfoPrf = new BgImgInfoPrf();
		try {
			imgFile.createNewFile();
			out = new FileOutputStream(imgFile);
			// If bgImg is null, this throws a NullPointerException that the catch below absorbs,
			// so no preference is written and the empty path is returned.
			bgImg.compress(Bitmap.CompressFormat.PNG, 100, out);
			returnValue = imgFile.getAbsolutePath();
			
			// The path is recorded only after compress returns, and the same string becomes the
			// task result.
			bgImgInfoPrf.setBgFileFullPath(mContext, param.mBgImgName, returnValue);
		} catch (Exception exception){
			exception.printStackTrace();
		}finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		long endTime = System.currentTimeMillis();
		Log.d("wanted task test", String.format("delay time : %s", String.valueOf(endTime - startTime)));
		
		return returnValue;
	}
}
