/*
 * Reports a user action to the server in the background. doInBackground builds a POST to the
 * "action_previewInsert" API carrying the member's phone, the stored coordinates, the action type
 * code and its name, the leaflet category and the device's ANDROID_ID. The phone comes from
 * MemberInfoDb and the coordinates from DefaultSettingStPreference, both read on the background
 * thread. The server reply is not read, and the task always yields null.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.action.ActionParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class ActionCountTask extends AsyncTask<ActionParamSt, Void, Void> {
	// 전단보기 타입
	public static final int ACTION_TYPE_INDEX_PREVIEW = 1;
	// 전단 파일저장 타입
	public static final int ACTION_TYPE_INDEX_FILE_SAVE = 2;
	// 전단 공유 타입
	public static final int ACTION_TYPE_INDEX_SHARE = 3;
	// 출력물 생성  타입
	public static final int ACTION_TYPE_INDEX_PRINT = 4;
	// 등록 타입
	public static final int ACTION_TYPE_REGISTER = 5;
	// 접속 타입
	public static final int ACTION_TYPE_MAIN_CALL = 6;
		
	// 액션 타입 문자열 리스트
	String[] mActionTypeStrList = new String[] {
		"preview_view",
		"preview_save",
		"preview_share",
		"preview_print",
		"jundan_insert",
		"main_call"
	};
	
	// 컨텍스트
	Context mContext = null;
	
	public ActionCountTask(Context tmpContext) {
		mContext = tmpContext;
	}

	@Override
	protected Void doInBackground(ActionParamSt... params) {
		// Only the first ActionParamSt is used; calling execute with no argument throws
		// ArrayIndexOutOfBoundsException here.
		ActionParamSt requestParam = (ActionParamSt)params[0];
		HttpNetwork httpNt = new HttpNetwork();
		
		RequestParamSt rqParam = new RequestParamSt();
		rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "action_previewInsert", "", -1);
		rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
		rqParam.mIsParams = true;
		rqParam.mArrParams = new ArrayList<ParamSt>();
		
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		MemberInfoDb memberDb = new MemberInfoDb(mContext);
		MemberInfoColumnSt memberInfoSt = memberDb.getMemberInfo();
		// endedUse is called as soon as the member row has been read, before any network work.
		memberDb.endedUse();
		
		DefaultSettingSt defaultSettingSt = DefaultSettingStPreference.getDefaultSettingSt(mContext);
		String phoneNum = "";
		// With no member row or no stored phone, an empty phone string is sent instead.
		if (memberInfoSt != null &&
				memberInfoSt.mPhoneNum != null) {
			phoneNum = memberInfoSt.mPhoneNum;
		}
		
		ParamSt itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "phone";
		itmeParam.mParamValue = phoneNum;
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "x";
		// The "x" parameter carries mLat and "y" carries mLng, each turned into text by
		// String.valueOf.
		itmeParam.mParamValue = String.valueOf(defaultSettingSt.mLat);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "y";
		itmeParam.mParamValue = String.valueOf(defaultSettingSt.mLng);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "type";
		itmeParam.mParamValue = String.valueOf(requestParam.mActionType);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "typeStr";
		// Action codes are 1-based while the array is 0-based: ACTION_TYPE_INDEX_SHARE (3) reads
		// index 2, "preview_share". A type outside 1 to 6 throws ArrayIndexOutOfBoundsException
		// before any request is sent.
		itmeParam.mParamValue = mActionTypeStrList[requestParam.mActionType - 1];
		rqParam.mArrParams.add(itmeParam);

		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "leaflet_category";
		itmeParam.mParamValue = String.valueOf(requestParam.mLeafletCategory);
		rqParam.mArrParams.add(itmeParam);
		
		itmeParam = new ParamSt();
		itmeParam.mParamType = 1;
		itmeParam.mParamName = "deviceId";
		itmeParam.mParamValue = deviceId;
		rqParam.mArrParams.add(itmeParam);
		
		// The response string is discarded; the task only sends the report.
		httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");
		
		return null;
	}
}
