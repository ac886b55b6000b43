/*
 * Registers a new member on a background thread by posting the caller's hp, pn, pwd, type and
 * recommand values to the user_join endpoint, together with the network country code and a GCM
 * Instance ID token. It then parses the reply with ResultOfMemberJoinDs. Only when the parsed
 * result code is 1 does it write the phone number into the local member table and store the token
 * and a check flag through GcmInfoPrf. In that case the returned result also carries the new local
 * row id and the phone number.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.ResultOfMemberJoinDs;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.RequestParamsOfMember;
import com.sj.jeondangi.st.ResultOfMemberJoinSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.io.IOException;
import java.util.ArrayList;

public class RegisterMemberTask extends AsyncTask<RequestParamsOfMember, Void, ResultOfMemberJoinSt> {
    /**
     * Used for the telephony service, resources, the member database and preferences for as long
     * as the task runs.
     */
    Context mContext = null;
    public RegisterMemberTask(Context tmpContext){
        mContext = tmpContext;
    }

    @Override
    protected ResultOfMemberJoinSt doInBackground(RequestParamsOfMember... params) {

        // Only the first argument is read; any further objects passed to execute are ignored.
        final RequestParamsOfMember requestParam = params[0];
        final TelephonyManager tm = ((TelephonyManager) mContext .getSystemService(Context.TELEPHONY_SERVICE));

        // The ISO country code of the current mobile network is sent as the "code" parameter; it
        // comes from the network, not from the device locale.
        final String cunturyCode = tm.getNetworkCountryIso();

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_join", "", -1);
        // The device's locale language is attached to the request separately from the form
        // parameters.
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        InstanceID instanceID = InstanceID.getInstance(mContext);
        // Starts empty, so if fetching the token throws IOException the registration is still
        // posted, with an empty gcmId.
        String token = "";
        try {
            // getToken does network I/O, so it has to run here in doInBackground and not on the
            // main thread.
            token = instanceID.getToken(mContext.getString(R.string.gcm_defaultSenderId), "GCM", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("sign up gcm test", String.format("token : %s", token));

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "hp";
        itmeParam.mParamValue = requestParam.mHp;
        rqParam.mArrParams.add(itmeParam);

        ParamSt itmeParam2 = new ParamSt();
        itmeParam2.mParamType = 1;
        itmeParam2.mParamName = "pn";
        itmeParam2.mParamValue = requestParam.mPn;
        rqParam.mArrParams.add(itmeParam2);

        ParamSt itmeParam3 = new ParamSt();
        itmeParam3.mParamType = 1;
        itmeParam3.mParamName = "pwd";
        itmeParam3.mParamValue = requestParam.mPwd;
        rqParam.mArrParams.add(itmeParam3);

        ParamSt itmeParam4 = new ParamSt();
        itmeParam4.mParamType = 1;
        itmeParam4.mParamName = "code";
        itmeParam4.mParamValue = cunturyCode;
        rqParam.mArrParams.add(itmeParam4);

        ParamSt itmeParam5 = new ParamSt();
        itmeParam5.mParamType = 1;
        itmeParam5.mParamName = "type";
        itmeParam5.mParamValue = requestParam.mType;
        rqParam.mArrParams.add(itmeParam5);

        ParamSt itmeParam6 = new ParamSt();
        itmeParam6.mParamType = 1;
        itmeParam6.mParamName = "gcmId";
        itmeParam6.mParamValue = token;
        rqParam.mArrParams.add(itmeParam6);

        ParamSt itmeParam7 = new ParamSt();
        itmeParam7.mParamType = 1;
        itmeParam7.mParamName = "recommand";
        itmeParam7.mParamValue = requestParam.mRecomand;
        rqParam.mArrParams.add(itmeParam7);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        ResultOfMemberJoinSt returnValue;
        ResultOfMemberJoinDs resulOftMemJoinDs = new ResultOfMemberJoinDs();
        // The parsed result may be null, which the check below allows for.
        returnValue = resulOftMemJoinDs.parse(resultObject);

        Log.d("sign up gcm test", String.format("json : %s", resultObject));

        if(returnValue != null && returnValue.mCd == 1){
            MemberInfoColumnSt memberInfoSt = new MemberInfoColumnSt();
            memberInfoSt.mPhoneNum = requestParam.mHp;

            MemberInfoDb memberInfoDb = new MemberInfoDb(mContext);
            // The row id returned by intMemberInfo is handed back to the caller as mId.
            long id = memberInfoDb.intMemberInfo(memberInfoSt);
            memberInfoDb.endedUse();

            returnValue.mPhonNum = requestParam.mHp;
            returnValue.mId = id;
            // The token and check flag are written only after a successful join, so a failed join
            // leaves the stored GCM state unchanged.
            GcmInfoPrf.setGcmToken(mContext, token);
            GcmInfoPrf.setGcmCheck(mContext, true);
        }

        // The result may be null, or may hold a non-1 code with mId and mPhonNum left unset.
        return returnValue;
    }
}
