/*
 * Parses a JSON order-cancel response into a BuyOrderCancelSt, taking code, a message, cancelState
 * and pprogress. When code is 1 and msg is present, the message comes from msg; otherwise it comes
 * from errorMsg. Null or empty input returns null. A JSON error prints the stack trace and returns
 * the partly filled object.
 */
package com.sj.jeondangi.ds.buy;

import com.sj.jeondangi.st.buy.BuyOrderCancelSt;

import org.json.JSONObject;

public class BuyOrderCancelDs {

    final String FIELD_NAME_CD = "code";
    final String FIELD_NAME_MSG = "msg";
    final String FIELD_NAME_ERROR_MSG = "errorMsg";
    final String FIELD_NAME_CANCEL_STATE = "cancelState";
    final String FIELD_NAME_PPROGRESS = "pprogress";

    public BuyOrderCancelSt parse(String tmpJson) {
        BuyOrderCancelSt returnValue = new BuyOrderCancelSt();
        if (tmpJson == null || tmpJson.equals("")) return null;
        try {
            JSONObject obj = new JSONObject(tmpJson);
            if (obj != null) {
                if (obj.isNull(FIELD_NAME_CD) == false) returnValue.mCd = obj.getInt(FIELD_NAME_CD);
                // With code 1 but no msg, the branch falls through to errorMsg; for example,
                // {"code":0,"errorMsg":"e"} gives mCd 0 and mMsg "e".
                if (returnValue.mCd == 1 && obj.isNull(FIELD_NAME_MSG) == false) {
                    returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
                } else if (obj.isNull(FIELD_NAME_ERROR_MSG) == false) {
                    returnValue.mMsg = obj.getString(FIELD_NAME_ERROR_MSG);
                }
                if (obj.isNull(FIELD_NAME_CANCEL_STATE) == false) returnValue.mCancelState = obj.getInt(FIELD_NAME_CANCEL_STATE);
                if (obj.isNull(FIELD_NAME_PPROGRESS) == false) returnValue.mPprogress = obj.getInt(FIELD_NAME_PPROGRESS);
            }
        } catch(Exception e) {e.printStackTrace();}

        return returnValue;
    }
}
