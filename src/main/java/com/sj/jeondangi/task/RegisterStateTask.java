/*
 * Sends a leaflet action (its type and the leaflet key) to action_actionInsert and parses the
 * count result from the reply. When the result code is 1, it copies the action into the local
 * LeafletActionDb: "cancel" deletes the leaflet's "good" row, "good" inserts one, and any other
 * type changes nothing locally. The returned object is tagged with the action type and leaflet id
 * it was sent for.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.LeafletActionDb;
import com.sj.jeondangi.ds.ResultOfCountDs;
import com.sj.jeondangi.st.ParamOfStatsSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.ResultOfCountSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class RegisterStateTask extends AsyncTask<ParamOfStatsSt, Void, ResultOfCountSt> {
    Context mContext = null;

    public RegisterStateTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResultOfCountSt doInBackground(ParamOfStatsSt... params) {

        ParamOfStatsSt stateSt = params[0];

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "action_actionInsert", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "type";
        itmeParam.mParamValue = stateSt.mActionType;
        rqParam.mArrParams.add(itmeParam);

        ParamSt itmeParam2 = new ParamSt();
        itmeParam2.mParamType = 1;
        itmeParam2.mParamName = "leaflet_key";
        itmeParam2.mParamValue = stateSt.mLeafletIdx;
        rqParam.mArrParams.add(itmeParam2);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        Log.d("register result", String.format("result : %s", resultObject));

        // A null response becomes an empty string, so the parser always receives a non-null input.
        if(resultObject == null) resultObject = "";

        ResultOfCountDs resultOfCountDs = new ResultOfCountDs();
        ResultOfCountSt returnValue =  resultOfCountDs.parse(resultObject);
        // The request values are copied into the result so the caller can tell which leaflet and
        // action the count belongs to.
        returnValue.mActionType = stateSt.mActionType;
        returnValue.mLeafletId = stateSt.mLeafletIdx;

        if(returnValue.mCd == 1){
            // mirror the server-side like state in the local action table
            LeafletActionDb leafletActionDb = new LeafletActionDb(mContext);
            // Compared with literal strings; for a type such as "bad" both branches are skipped,
            // but the database is still released below.
            if(returnValue.mActionType.equals("cancel")){
                leafletActionDb.deleteAction(returnValue.mLeafletId, "good");
            }else if(returnValue.mActionType.equals("good")){
                leafletActionDb.insertAction(returnValue.mLeafletId, "good");
            }

            // Released whether or not a row was written.
            leafletActionDb.endedUse();
        }

        return returnValue;
    }
}
