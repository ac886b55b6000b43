/*
 * Fetches the member's purchase list in the background. doInBackground reads the member row, posts
 * its phone and the device's ANDROID_ID to the "buy_buyList" API, and parses the reply with
 * BuyListDs. With no member row no request is made and the result is null.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.buy.BuyListDs;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.buy.BuyListResponseSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class BuyListTask extends AsyncTask<Void, Void, BuyListResponseSt>{
	// 컨텍스트
	Context mContext = null;
	
	public BuyListTask(Context tmpContext) {
		mContext = tmpContext;
	}

	@Override
	protected BuyListResponseSt doInBackground(Void... params) {
		BuyListResponseSt returnValue = null;
		
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		MemberInfoDb memberDb = new MemberInfoDb(mContext);
		MemberInfoColumnSt memberInfoSt = memberDb.getMemberInfo();
		// endedUse is called right after the member row is read, before the network call.
		memberDb.endedUse();
		
		// No stored member means no request, so onPostExecute receives null and callers must
		// handle that.
		if (memberInfoSt != null) {
			HttpNetwork httpNt = new HttpNetwork();
			
			RequestParamSt rqParam = new RequestParamSt();
			rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "buy_buyList", "", -1);
			rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
			rqParam.mIsParams = true;
			rqParam.mArrParams = new ArrayList<ParamSt>();
			
			ParamSt itmeParam = new ParamSt();
			itmeParam.mParamType = 1;
			itmeParam.mParamName = "memberPhone";
			itmeParam.mParamValue = memberInfoSt.mPhoneNum;
			rqParam.mArrParams.add(itmeParam);
			
			itmeParam = new ParamSt();
			itmeParam.mParamType = 1;
			itmeParam.mParamName = "phoneId";
			itmeParam.mParamValue = deviceId;
			rqParam.mArrParams.add(itmeParam);
			
			// The raw reply is handed to BuyListDs.parse and also logged under the tag "buy list
			// test".
			String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
			
			// 받은 객체를 객체로 파싱한다.
			BuyListDs buyListDs = new BuyListDs();
			returnValue = buyListDs.parse(resultObject);
			Log.d("buy list test", String.format("result : %s", resultObject));
		}
		
		return returnValue;
	}
}
