/*
 * Asks the server to issue a verification code for a phone number by posting the number and the
 * device language to user_certification. It returns the parsed ResponseCommonSt.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.ds.ResponseCommonDs;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResponseCommonSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class RequestVerificationCodeTask  extends AsyncTask<String, Void, ResponseCommonSt> {
    /**
     * Protected rather than package-private, so subclasses can reach the context.
     */
    protected Context mContext = null;

    public RequestVerificationCodeTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResponseCommonSt doInBackground(String... params) {

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_certification", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "hp";
        // Only dashes are stripped: "12-34-56" is sent as "123456", while spaces or a leading "+"
        // pass through unchanged.
        itmeParam.mParamValue = params[0].replace("-", "");
        rqParam.mArrParams.add(itmeParam);

        ParamSt itmeParam2 = new ParamSt();
        itmeParam2.mParamType = 1;
        itmeParam2.mParamName = "language";
        // The same locale language stored in rqParam.mLangCd is also sent as an explicit
        // "language" form field.
        itmeParam2.mParamValue = rqParam.mLangCd;
        rqParam.mArrParams.add(itmeParam2);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");


        ResponseCommonDs returnDs = new ResponseCommonDs();

        return returnDs.parse(resultObject);
    }

}
