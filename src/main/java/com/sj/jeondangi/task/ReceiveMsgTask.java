/*
 * Fetches the received memo list for a phone number from the server in the background. It posts
 * the phone number, an optional paging key and the device language as form fields in UTF-8. It
 * returns a ReceivedMsgDs filled from the response.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ReceivedMsgDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.ReceivedMsgParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class ReceiveMsgTask extends AsyncTask<ReceivedMsgParamSt, Void, ReceivedMsgDs> {
    Context mContext = null;

    public ReceiveMsgTask(Context tmpContext){
        this.mContext = tmpContext;
    }

    @Override
    protected ReceivedMsgDs doInBackground(ReceivedMsgParamSt... params) {
        ReceivedMsgParamSt requestParamHp = params[0];
        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_memoList", "", -1);

        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<>();


        ParamSt itmeParam;
        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "hp";
        itmeParam.mParamValue = requestParamHp.mHp;
        rqParam.mArrParams.add(itmeParam);

        // The paging field is sent only when a last sequence is given, so a null mLastSeq sends
        // the request without it. On the wire the field is named lastPage.
        if(requestParamHp.mLastSeq != null) {
            itmeParam = new ParamSt();
            itmeParam.mParamType = 1;
            itmeParam.mParamName = "lastPage";
            itmeParam.mParamValue = requestParamHp.mLastSeq;
            rqParam.mArrParams.add(itmeParam);
        }

        itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "language";
        // Reuses the locale code already stored in mLangCd, so the request's language setting and
        // this field always match.
        itmeParam.mParamValue = rqParam.mLangCd;
        rqParam.mArrParams.add(itmeParam);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        ReceivedMsgDs returnValue = new ReceivedMsgDs();
        // parse fills this ReceivedMsgDs in place; its return value, if any, is not used.
        returnValue.parse(resultObject);

        return returnValue;
    }
}
