/*
 * Requests data for several leaflets in one POST. The first string argument is sent unchanged as
 * the keyList field. The response string is then parsed by ResultOfLeafletAllDs into a list of
 * strings, which becomes the task result.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResultOfLeafletAllDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class InfoOfLeafletAllTask  extends AsyncTask<String, Void, ArrayList<String>> {
	Context mContext = null; 
	 
	public InfoOfLeafletAllTask (Context tmpContext) { 
		mContext = tmpContext;
	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		
		HttpNetwork httpNt = new HttpNetwork();
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletView_getJundanList", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		
		ParamSt itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "keyList";
		// Only params[0] is used, so all keys must arrive already combined in that one string.
		itmeParam.mParamValue = params[0];
		rqParam.mArrParams.add(itmeParam);
		
		String resultObject =  httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
		
		ResultOfLeafletAllDs resultDs = new ResultOfLeafletAllDs();
		ArrayList<String> arrReturnValue = resultDs.parse(resultObject);
		// The raw response is logged after parsing, so it stays visible in the log whatever the
		// parser produced.
		Log.d("api url test", String.format("thumb list : %s", resultObject));
		
		return arrReturnValue;
	}
}
