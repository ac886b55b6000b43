/*
 * Runs one background POST to the leafletView_keyList API and turns the reply into a
 * TotalInfoOfLeafletSt. The caller's first LeafletRequestParamSt supplies category, coordinates,
 * radius, search text and sort order. The task adds the device locale's language and two fixed
 * flags. HttpNetwork sends the list as the request body, and TotalInfoOfLeafletDs parses the
 * response string.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.TotalInfoOfLeafletDs;
import com.sj.jeondangi.st.LeafletRequestParamSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.TotalInfoOfLeafletSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class LeafletTotalCountNewTask extends AsyncTask<LeafletRequestParamSt, Void, TotalInfoOfLeafletSt> {
	/**
	 * The Context is used to resolve the API URL and read the current locale. It must be non-null
	 * before execute is called, because doInBackground dereferences it.
	 */
	Context mContext = null;
	public LeafletTotalCountNewTask(Context tmpContext) {
    	mContext = tmpContext;
    }
	
	@Override
	protected TotalInfoOfLeafletSt doInBackground(LeafletRequestParamSt... params) 
	{
		Log.d("httpNetworkTest", String.format("LeafletTotalCountNewTask start"));
		// Only the first argument is read and any extra ones are ignored. Calling execute with no
		// arguments throws ArrayIndexOutOfBoundsException here.
		LeafletRequestParamSt requsestParam = params[0];
		
		HttpNetwork httpNt = new HttpNetwork();
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletView_keyList", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		ParamSt itmeParam = new ParamSt();
		// All nine parameters in this request are given type 1.
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "category";
		itmeParam.mParamValue = requsestParam.mCategoryType;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "x";
		// The x slot carries mlangtitude and the y slot carries mlongitude, so the server receives
		// the fields in that pairing.
		itmeParam.mParamValue = requsestParam.mlangtitude;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "y";
		itmeParam.mParamValue = requsestParam.mlongitude;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "km";
		itmeParam.mParamValue = requsestParam.mKm;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "searchString";
		itmeParam.mParamValue = requsestParam.mSearchString;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "sort";
		// The numeric sort type is sent as text; for example, a sort type of 2 goes out as "2".
		itmeParam.mParamValue = String.valueOf(requsestParam.mSortType);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "language";
		// This repeats the code stored in mLangCd above, so it must come after that assignment.
		itmeParam.mParamValue = rqParam.mLangCd;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "isMagazine";
		// isMagazine, and isWanted below, are always sent as "1" whatever the request holds.
		itmeParam.mParamValue = "1";
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "isWanted";
		itmeParam.mParamValue = "1";
		rqParam.mArrParams.add(itmeParam);
		
		String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
				
		TotalInfoOfLeafletDs resultDs = new TotalInfoOfLeafletDs();
		
		// The parsed result is handed by AsyncTask to onPostExecute on the UI thread. How an empty
		// or failed response is treated depends on TotalInfoOfLeafletDs.parse.
		TotalInfoOfLeafletSt returnValue = resultDs.parse(resultObject);
		
		return returnValue;
	}
}
