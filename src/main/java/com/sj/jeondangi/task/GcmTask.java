/*
 * Sends the device's GCM token for a phone number to the server. doInBackground posts the phone
 * number, token, language and update type taken from the first ParamGcmSt, then parses the reply
 * with GcmDs. It returns the token only when the reply code is 1. Any other outcome yields an
 * empty string, so a non-empty result means the server answered with code 1 for that exact token.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.GcmDs;
import com.sj.jeondangi.st.ParamGcmSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class GcmTask  extends AsyncTask<ParamGcmSt, Void, String> {
	Context mContext = null; 

	public GcmTask (Context tmpContext) { 
		mContext = tmpContext;
	}

	@Override
	protected String  doInBackground(ParamGcmSt... params) {
		String returnValue = "";
		
		ParamGcmSt requestParam = params[0];
		
		HttpNetwork httpNt = new HttpNetwork();
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_appUpdateGcm", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		
		// When the endpoint resolves to null or empty, no request is made and the initial empty
		// string is returned.
		if ( (rqParam.mUrl != null) && (!rqParam.mUrl.equals("")) ){
			rqParam.mArrParams = new ArrayList<ParamSt>();
			
			ParamSt itmeParam = new ParamSt();
			itmeParam.mParamType = 1;
			itmeParam.mParamName = "hp";
			itmeParam.mParamValue = requestParam.mHp;
			rqParam.mArrParams.add(itmeParam);
			
			ParamSt itmeParam2 = new ParamSt();
			itmeParam2.mParamType = 1;
			itmeParam2.mParamName = "gcmId";
			itmeParam2.mParamValue = requestParam.mGcmToken;
			rqParam.mArrParams.add(itmeParam2);
			
			ParamSt itmeParam3 = new ParamSt();
			itmeParam3.mParamType = 1;
			itmeParam3.mParamName = "language";
			// The language sent here comes from the request object, not from the device locale
			// stored in rqParam.mLangCd.
			itmeParam3.mParamValue = requestParam.mLangCd;
			rqParam.mArrParams.add(itmeParam3);
			
			ParamSt itmeParam4 = new ParamSt();
			itmeParam4.mParamType = 1;
			itmeParam4.mParamName = "update";
			itmeParam4.mParamValue = requestParam.mUpdateType;
			rqParam.mArrParams.add(itmeParam4);
			
			String resultObject =  httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
			Log.d("httpNetworkTest", String.format("GcmTask : %s", resultObject));
			
			GcmDs gcmDs = new GcmDs();
			gcmDs.parse(resultObject);
			if(gcmDs.mCd == 1){
				returnValue = requestParam.mGcmToken;
			}
		}
		
		return returnValue;
	}
}
