/*
 * Syncs a GCM check flag between the local member record and the server. With no stored member,
 * the flag is decided locally from the argument and saved through GcmInfoPrf, and the task yields
 * 1. With a member, the phone number and the argument go to the check endpoint, and the server's
 * code becomes the result. The preference is overwritten with the server's value only when that
 * code is 1.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.GcmCheckDs;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class GcmCheckTask extends AsyncTask<Integer, Void, Integer> {
	Context mContext = null; 
	public GcmCheckTask (Context tmpContext) { 
		mContext = tmpContext;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		Integer requestParam = params[0];
		
		Integer returnValue = -1;
		
		MemberInfoDb memberInfoDb = new MemberInfoDb(mContext);
		MemberInfoColumnSt mMemberInfoSt = memberInfoDb.getMemberInfo();
		// endedUse is called right after the single read, before any network work starts.
		memberInfoDb.endedUse();
		
		if(mMemberInfoSt == null){
			Log.d("gcm check test", String.format("member is not"));
			boolean tmpCheck = false;
			// The stored flag is the inverse of "argument equals 1": passing 1 stores false, and
			// any other value, such as 0, stores true.
			if(requestParam != 1){
				tmpCheck = true;
			}
			GcmInfoPrf.setGcmCheck(mContext, tmpCheck);
			returnValue = 1;
		}else{
			returnValue = 0;
			HttpNetwork httpNt = new HttpNetwork();
			RequestParamSt rqParam = new RequestParamSt();
			rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_gcmCheck", "", -1);
			rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
			rqParam.mIsParams = true;
			rqParam.mArrParams = new ArrayList<ParamSt>();
			
			ParamSt itmeParam = new ParamSt();
			itmeParam.mParamType = 1;
			itmeParam.mParamName = "hp";
			itmeParam.mParamValue = mMemberInfoSt.mPhoneNum;
			rqParam.mArrParams.add(itmeParam);
			
			ParamSt itmeParam1 = new ParamSt();
			itmeParam1.mParamType = 1;
			itmeParam1.mParamName = "check";
			// The argument is forwarded unchanged as text, for example 0 is sent as "0".
			itmeParam1.mParamValue = requestParam.toString();
			rqParam.mArrParams.add(itmeParam1);
			
			String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
			GcmCheckDs gcmCheckDs = new GcmCheckDs();
			gcmCheckDs.parse(resultObject);
			// The result is whatever mCd the parser sets, so callers see the server's code
			// directly rather than a local success value.
			returnValue = gcmCheckDs.mCd;
			if(gcmCheckDs.mCd == 1){
				GcmInfoPrf.setGcmCheck(mContext, gcmCheckDs.mGcmCheck);
			}
		}
		return returnValue;
	}
}
