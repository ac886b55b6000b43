/*
 * Fetches the state of the member's leaflets from user_mypageList, sending the phone number stored
 * in the local member table as hp. When the result code is 1, it writes the returned states into
 * LeafletListDb and stores the count returned by updateStateInfo in mCompareCount. The caller
 * receives the parsed state object, which may be null.
 */
package com.sj.jeondangi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.db.LeafletListDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.ds.StateOfLeafletListDs;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;
import com.sj.jeondangi.st.StateOfLeafletSt;
import com.sj.jeondangi.util.HttpNetwork;

import java.util.ArrayList;

public class StateOfLeafletListTask extends AsyncTask<Void, Void, StateOfLeafletSt> {
    Context mContext = null;

    public StateOfLeafletListTask(Context tmpContext){
        mContext = tmpContext;
    }

    @Override
    protected StateOfLeafletSt doInBackground(Void... params) {

        HttpNetwork httpNt = new HttpNetwork();
        RequestParamSt rqParam = new RequestParamSt();
        rqParam.mUrl = ApiUrlContantsValue.getApiUrl(mContext, 0, "user_mypageList", "", -1);
        rqParam.mLangCd = mContext.getResources().getConfiguration().locale.getLanguage();
        rqParam.mIsParams = true;
        rqParam.mArrParams = new ArrayList<ParamSt>();

        MemberInfoDb memberInfoDb = new MemberInfoDb(mContext);
        // The member row is read and the database released before the POST, so it is not held open
        // during the network call.
        MemberInfoColumnSt memberInfoSt = memberInfoDb.getMemberInfo();
        memberInfoDb.endedUse();

        // With no stored member, the request is still sent, with hp set to an empty string.
        String memberId = "";
        if(memberInfoSt != null){
            memberId = memberInfoSt.mPhoneNum;
        }

        ParamSt itmeParam = new ParamSt();
        itmeParam.mParamType = 1;
        itmeParam.mParamName = "hp";
        itmeParam.mParamValue = memberId;
        rqParam.mArrParams.add(itmeParam);

        String resultObject = httpNt.getRespStrByPost(rqParam, "POST", "UTF-8");

        StateOfLeafletListDs stateInfo = new StateOfLeafletListDs();
        StateOfLeafletSt returnValue = stateInfo.parse(resultObject);

        if(returnValue != null && returnValue.mCd == 1){
            LeafletListDb leafletDb = new LeafletListDb(mContext);
            // The count is exactly what updateStateInfo returns for the list of states from the
            // response.
            int count = leafletDb.updateStateInfo(returnValue.mArrStateValue);
            leafletDb.endedUse();
            returnValue.mCompareCount = count;
        }

        // On any non-1 result code, mCompareCount keeps its default value.
        return returnValue;
    }
}
