/*
 * Posts a new reply for a leaflet to leafletSub_replyInsert with lastSeq, hp, leaflet_key, device
 * and content taken from the request. The response is parsed by the same ResponseReplyDs that
 * ReplyListTask uses, so the caller gets a ResponseReplySt of the same shape as a list page. No
 * local storage is touched.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResponseReplyDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.RequestReplyInsertSt;
import com.sj.jeondangi.st.ResponseReplySt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class ReplyInsertTask extends AsyncTask<RequestReplyInsertSt, Void, ResponseReplySt> {
    Context mContext = null;

    public ReplyInsertTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResponseReplySt doInBackground(RequestReplyInsertSt... params) {

        RequestReplyInsertSt param = params[0];

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletSub_replyInsert", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "lastSeq";
        // The caller's last known reply index travels with the insert, alongside the new content.
        itmeParam.mParamValue = param.mReplyLastIndex;
        rqParam.mArrParams.add(itmeParam);

        ParamSt itmeParam2 = new ParamSt();
        itmeParam2.mParamType = 1;
        itmeParam2.mParamName = "hp";
        itmeParam2.mParamValue = param.mHp;
        rqParam.mArrParams.add(itmeParam2);

        ParamSt itmeParam3 = new ParamSt();
        itmeParam3.mParamType = 1;
        itmeParam3.mParamName = "leaflet_key";
        itmeParam3.mParamValue = param.mLeafletKey;
        rqParam.mArrParams.add(itmeParam3);

        ParamSt itmeParam4 = new ParamSt();
        itmeParam4.mParamType = 1;
        itmeParam4.mParamName = "device";
        // The device id comes from the caller's request object; this task does not look it up.
        itmeParam4.mParamValue = param.mDeviceId;
        rqParam.mArrParams.add(itmeParam4);

        ParamSt itmeParam5 = new ParamSt();
        itmeParam5.mParamType = 1;
        itmeParam5.mParamName = "content";
        itmeParam5.mParamValue = param.mMsg;
        rqParam.mArrParams.add(itmeParam5);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        // Logs the raw response, which may be null if the POST produced nothing.
        Log.d("reply test", String.format("ReplyInsertTask result : %s", resultObject));

        ResponseReplyDs replyInfo = new ResponseReplyDs();

        // Returned without any result-code check; the caller must look at what parse yields,
        // whether the call succeeded or not.
        return replyInfo.parse(resultObject);
    }
}
