/*
 * Fetches one page of replies for a leaflet from leafletSub_replyList, sending the leaflet key and
 * the caller's lastPage value. It returns the parsed ResponseReplySt and touches no local storage.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResponseReplyDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.RequestReplySt;
import com.sj.jeondangi.st.ResponseReplySt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class ReplyListTask extends AsyncTask<RequestReplySt, Void, ResponseReplySt> {
    Context mContext = null;

    public ReplyListTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResponseReplySt doInBackground(RequestReplySt... params) {
        RequestReplySt param = params[0];

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletSub_replyList", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "leaflet_key";
        itmeParam.mParamValue = param.mLeafletKey;
        rqParam.mArrParams.add(itmeParam);

        ParamSt itmeParam2 = new ParamSt();
        itmeParam2.mParamType = 1;
        itmeParam2.mParamName = "lastPage";
        // The task keeps no paging state of its own, so the caller must supply the next lastPage
        // value for each run.
        itmeParam2.mParamValue = param.mLastPage;
        rqParam.mArrParams.add(itmeParam2);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        Log.d("reply test", String.format("ReplyListTask result : %s", resultObject));

        ResponseReplyDs replyInfo = new ResponseReplyDs();

        // The parse output goes to the caller unchecked, with no null or result-code test here.
        return replyInfo.parse(resultObject);
    }
}
