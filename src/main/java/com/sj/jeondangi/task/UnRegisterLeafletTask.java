/*
 * Withdraws a locally stored leaflet from the server by looking up its upload index in
 * LeafletInfoDb and posting it as leaflet_key to leafletSub_distribute. When the result code is 1,
 * it updates local state according to mUnRegisterType. LeafletInfoDb is opened before the request
 * and released only at the end, because the delete branch reuses the same instance.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.LeafletListDb;
import com.sj.jeondangi.ds.ResultOfUnRegisterDs;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.RequestUnRegisterSt;
import com.sj.jeondangi.st.ResultOfUnRegisterSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class UnRegisterLeafletTask extends AsyncTask<RequestUnRegisterSt, Void, ResultOfUnRegisterSt> {

    Context mContext = null;
    public UnRegisterLeafletTask(Context tmpContext){
        mContext = tmpContext;
    }


    @Override
    protected ResultOfUnRegisterSt doInBackground(RequestUnRegisterSt... params) {

        RequestUnRegisterSt requestParam = params[0];

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "leafletSub_distribute", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
        // The local leaflet id is turned into a string for the lookup; the server is sent the
        // stored upload index instead.
        LeafletInfoColumnSt leafletInfoColumnSt = leafletInfoDb.getLeafletInfo(String.valueOf(requestParam.mLeafletId));

        // If there is no local row, no leaflet_key parameter is added, and the POST still goes out
        // with an empty parameter list.
        if(leafletInfoColumnSt != null) {
            ParamSt itmeParam = new ParamSt();
            itmeParam.mParamType = 1;
            itmeParam.mParamName = "leaflet_key";
            itmeParam.mParamValue = leafletInfoColumnSt.mLeafletUploadIdx;
            rqParam.mArrParams.add(itmeParam);
        }

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        new ResultOfUnRegisterSt();

        ResultOfUnRegisterDs responseDataDs = new ResultOfUnRegisterDs();
        ResultOfUnRegisterSt responseDataSt = responseDataDs.parse(resultObject);

        if(responseDataSt != null){
            if(responseDataSt.mCd == 1){
                LeafletListDb leafletDb = new LeafletListDb(mContext);
                // type 0 only clears the upload flag, any other type removes the local leaflet
                if(requestParam.mUnRegisterType == 0){
                    // Passes both the upload index and the local id, and sets the upload value to
                    // 0.
                    leafletDb.updateIsUpload(String.valueOf(leafletInfoColumnSt.mLeafletUploadIdx), String.valueOf(requestParam.mLeafletId), 0);
                }else{
                    leafletInfoDb.deleteLeafletInfo(String.valueOf(requestParam.mLeafletId));
                }
                leafletDb.endedUse();
            }
        }
        // Runs on every path, including a null parse or a non-1 code.
        leafletInfoDb.endedUse();


        // May be null when the response could not be parsed.
        return responseDataSt;
    }
}
