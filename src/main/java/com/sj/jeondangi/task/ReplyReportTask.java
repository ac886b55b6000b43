/*
 * Reports a leaflet by posting its key to leafletSub_warningInsert and returns the parsed
 * ResponseReplyReportSt. Nothing is logged or stored locally.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResponseReplyReportDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResponseReplyReportSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class ReplyReportTask  extends AsyncTask<String, Void, ResponseReplyReportSt> {
    Context mContext = null;

    public ReplyReportTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResponseReplyReportSt doInBackground(String... params) {

        // The single string argument is the leaflet key itself; it is sent unchanged as
        // leaflet_key.
        String param = params[0];

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletSub_warningInsert", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "leaflet_key";
        itmeParam.mParamValue = param;
        rqParam.mArrParams.add(itmeParam);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        ResponseReplyReportDs replyInfo = new ResponseReplyReportDs();

        // Whatever the parser returns is passed straight to the caller, with no check on the
        // response first.
        return replyInfo.parse(resultObject);
    }
}
