/*
 * Fetches per-category counts from the server for an area around a point, on a background thread.
 * doInBackground reads only the first request object and turns its distance and coordinates into
 * POST form fields, along with the device language and two fixed flags. It posts them to the
 * category-count endpoint. The raw response string goes to ResponseCountOfCategoryDs, and its
 * parse result becomes the task result delivered to the UI thread.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResponseCountOfCategoryDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestCountOfCategorySt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResponseCountOfCategorySt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class CountOfCategoryTask  extends AsyncTask<RequestCountOfCategorySt, Void, ResponseCountOfCategorySt> {
	Context mContext = null; 

	public CountOfCategoryTask (Context tmpContext) { 
		mContext = tmpContext;
	}

	@Override
	protected ResponseCountOfCategorySt  doInBackground(RequestCountOfCategorySt... params) {
		// Only params[0] is read, so further request objects passed to execute are ignored, and
		// executing with none throws ArrayIndexOutOfBoundsException.
		RequestCountOfCategorySt requestParam = params[0];
		
		HttpNetwork httpNt = new HttpNetwork();
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "cate_countList", "", -1);
		// The device language code is kept on the request and is also sent again below as the
		// "code" field.
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		
		ParamSt itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "km";
		itmeParam.mParamValue = requestParam.mDistanceOfBound;
		rqParam.mArrParams.add(itmeParam);
		
		ParamSt itmeParam2 = new ParamSt();
		itmeParam2.mParamType = 1;
		itmeParam2.mParamName = "x";
		itmeParam2.mParamValue = requestParam.mLat;
		rqParam.mArrParams.add(itmeParam2);
		
		ParamSt itmeParam3 = new ParamSt();
		itmeParam3.mParamType = 1;
		itmeParam3.mParamName = "y";
		itmeParam3.mParamValue = requestParam.mLng;
		rqParam.mArrParams.add(itmeParam3);
		
		ParamSt itmeParam4 = new ParamSt();
		itmeParam4.mParamType = 1;
		itmeParam4.mParamName = "code";
		itmeParam4.mParamValue = rqParam.mLangCd;
		rqParam.mArrParams.add(itmeParam4);
		
		ParamSt itmeParam5 = new ParamSt();
		itmeParam5.mParamType = 1;
		itmeParam5.mParamName = "isWanted";
		// isWanted and isMagazine are always sent as the string "1", and no field of the request
		// object controls them.
		itmeParam5.mParamValue = "1";
		rqParam.mArrParams.add(itmeParam5);
		
		ParamSt itmeParam6 = new ParamSt();
		itmeParam6.mParamType = 1;
		itmeParam6.mParamName = "isMagazine";
		itmeParam6.mParamValue = "1";
		rqParam.mArrParams.add(itmeParam6);
		
		String resultObject =  httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
		
		ResponseCountOfCategoryDs categoryInfo = new ResponseCountOfCategoryDs();
		return categoryInfo.parse(resultObject);
	}
}
