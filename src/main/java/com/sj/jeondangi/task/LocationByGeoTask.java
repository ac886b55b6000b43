/*
 * Looks up geographic points in the background. The first RequestLocationByGeoSt's latitude,
 * longitude and address, plus the device locale's language, are posted to the locate_geoCode API.
 * LocationByGeoDs then parses the reply into a list of GeoPoint.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.LocationByGeoDs;
import com.sj.jeondangi.st.GeoPoint;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestLocationByGeoSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class LocationByGeoTask extends AsyncTask<RequestLocationByGeoSt, Void, ArrayList<GeoPoint> > {
	/**
	 * The Context is needed to build the API URL and read the locale, so it must be set before
	 * execute.
	 */
	Context mContext = null;
	public LocationByGeoTask(Context tmpContext) {
    	mContext = tmpContext;
    }

	@Override
	protected ArrayList<GeoPoint> doInBackground(RequestLocationByGeoSt... params) {
		
		HttpNetwork httpNt 	= new HttpNetwork();		
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "locate_geoCode", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		// Only params[0] is used, so the request object must be passed to execute.
		RequestLocationByGeoSt requestParam = params[0];
		
		ParamSt itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "x";
		// mLat is sent as x and mLng as y.
		itmeParam.mParamValue = requestParam.mLat;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "y";
		itmeParam.mParamValue = requestParam.mLng;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "address";
		itmeParam.mParamValue = requestParam.mAddr;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "language";
		// The language sent is the device locale, not requestParam.mLanguageCd, which is only
		// written to the log below.
		itmeParam.mParamValue = rqParam.mLangCd;
		rqParam.mArrParams.add(itmeParam);
		
		Log.d("geo param test", String.format("x : %s, y : %s, addr : %s, lang : %s", 
				requestParam.mLat, requestParam.mLng, requestParam.mAddr, requestParam.mLanguageCd));
		
		String resultObject 			= httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");			
		LocationByGeoDs dataDs			= new LocationByGeoDs();
		// The list comes straight from LocationByGeoDs.parse, and the raw response is logged only
		// after parsing.
		ArrayList<GeoPoint> returnValue = dataDs.parse(resultObject);
		
		Log.d("geo test", resultObject );
		
		return returnValue;
	}

}
