/*
 * Turns a JSON purchase-list response into a BuyListResponseSt holding the top-level code and msg.
 * When the code is 1, it also builds a BuyListSt for each element of the "list" array. Each field
 * is copied only when its key is present and not JSON null, so missing keys leave that field as it
 * was. Null or empty input returns null without parsing. On any JSON error the stack trace is
 * printed and whatever was built so far is returned: null if the top object could not be parsed,
 * otherwise a partly filled response.
 */
package com.sj.jeondangi.ds.buy;

import android.util.Log;

import com.sj.jeondangi.st.buy.BuyListResponseSt;
import com.sj.jeondangi.st.buy.BuyListSt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyListDs {

    /**
     * JSON keys for the response and its items; several differ from the field they fill, such as
     * title1 into mName, pprogress into mOrderState and pcd1 to pcd7 into the seven order-stage
     * times.
     */
    final String FIELD_NAME_CD = "code";
    final String FIELD_NAME_MSG = "msg";
    final String FIELD_NAME_BUY_LIST = "list";
    final String FIELD_NAME_SEQ = "seq";
    final String FIELD_NAME_BUY_SEQ = "buySeq";
    final String FIELD_NAME_PAYMENT_TYPE = "paymentType";
    final String FIELD_NAME_LEAFLET_TITLE = "title1";
    final String FIELD_NAME_ITEM_PRICE = "itemPrice";
    final String FIELD_NAME_ITEM_VOLUME = "itemVolume";
    final String FIELD_NAME_STATE = "pprogress";
    final String FIELD_NAME_STATE_STR = "pprogressStr";
    final String FIELD_NAME_RECEIVE_NAME = "name";
    final String FIELD_NAME_ADDR = "addressStr1";
    final String FIELD_NAME_PHONE_1 = "phone1";
    final String FIELD_NAME_PHONE_2 = "phone2";
    final String FIELD_NAME_PHONE_3 = "phone3";
    final String FIELD_NAME_ORDER_TIME = "pcd1";
    final String FIELD_NAME_PAY_TIME = "pcd2";
    final String FIELD_NAME_ACCEPT_TIME = "pcd3";
    final String FIELD_NAME_TYPE_SETTING_TIME = "pcd4";
    final String FIELD_NAME_OUT_PUT_TIME = "pcd5";
    final String FIELD_NAME_OUT_PLACE_TIME = "pcd6";
    final String FIELD_NAME_DELIVERY_COMPLETTE_TIME = "pcd7";
    final String FIELD_NAME_INVOCE = "quickNumber";
    final String FIELD_NAME_IS_FREE_TYPE = "imgFreeType";
    final String FIELD_NAME_DELIVERY_NAME = "quickCompany";
    final String FIELD_NAME_SEND_MSG = "message";
    final String FIELD_NAME_CANCEL_STATE = "cancelState";
    final String FIELD_NAME_CANCEL_REJECTION_MSG = "rejectionMsg";

    /**
     * Keys for the product type and the subway fields of an item.
     */
    final String FN_PRODUCT_TYPE = "productType";
    final String FN_LINE_NAME = "lineName";
    final String FN_SUBWAY_STATION = "subwayStation";
    final String FN_SUBWAY_ECTRC = "subwayEctrc";
    final String FN_SUBWAY_DATE = "subwayDate";
    final String FN_SUBWAY_TIME = "subwayTime";

    public BuyListResponseSt parse(String tmpJson) {
        BuyListResponseSt returnValue = null;
        if (tmpJson == null || tmpJson.equals("")) return returnValue;
        try {
            JSONObject obj = new JSONObject(tmpJson);
            if (obj != null) {
                returnValue = new BuyListResponseSt();
                // getInt accepts a number or a numeric string; any other value throws and ends
                // parsing with only the response object built.
                if (obj.isNull(FIELD_NAME_CD) == false) returnValue.mCd = obj.getInt(FIELD_NAME_CD);
                if (obj.isNull(FIELD_NAME_MSG) == false) returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
                // For any code other than 1 the list is not read, so mBuyList keeps its default.
                // For example, {"code":0,"msg":"x","list":[...]} yields mCd 0, mMsg "x" and no
                // items.
                if (returnValue.mCd == 1) {
                    if (obj.isNull(FIELD_NAME_BUY_LIST) == false) {
                        // The list is created only when "list" is present; an empty array gives an
                        // empty list.
                        returnValue.mBuyList = new ArrayList<BuyListSt>();
                        JSONArray objArr = obj.getJSONArray(FIELD_NAME_BUY_LIST);
                        // If one element fails, the loop stops and the items already added stay in
                        // the returned list.
                        for (int i = 0; i < objArr.length(); i++) {
                            BuyListSt itemValue = new BuyListSt();
                            JSONObject itemObj = objArr.getJSONObject(i);

                            // Logs each item's raw JSON under the tag buyListJsonTest.
                            Log.d("buyListJsonTest", String.format("json : %s", itemObj.toString()));

                            // For {"seq":"5","itemPrice":1000}, mSeq becomes "5" and mItemPrcie
                            // 1000, and every other field is left unset.
                            if (itemObj.isNull(FIELD_NAME_SEQ) == false) itemValue.mSeq = itemObj.getString(FIELD_NAME_SEQ);
                            if (itemObj.isNull(FIELD_NAME_BUY_SEQ) == false) itemValue.mBuySeq = itemObj.getString(FIELD_NAME_BUY_SEQ);
                            if (itemObj.isNull(FIELD_NAME_PAYMENT_TYPE) == false) itemValue.mPaymentType = itemObj.getInt(FIELD_NAME_PAYMENT_TYPE);
                            if (itemObj.isNull(FIELD_NAME_LEAFLET_TITLE) == false) itemValue.mName = itemObj.getString(FIELD_NAME_LEAFLET_TITLE);
                            if (itemObj.isNull(FIELD_NAME_ITEM_PRICE) == false) itemValue.mItemPrcie = itemObj.getInt(FIELD_NAME_ITEM_PRICE);
                            if (itemObj.isNull(FIELD_NAME_ITEM_VOLUME) == false) itemValue.mItemVolume = itemObj.getInt(FIELD_NAME_ITEM_VOLUME);
                            // Order progress arrives as a number in pprogress and as display text
                            // in pprogressStr.
                            if (itemObj.isNull(FIELD_NAME_STATE) == false) itemValue.mOrderState = itemObj.getInt(FIELD_NAME_STATE);
                            if (itemObj.isNull(FIELD_NAME_STATE_STR) == false) itemValue.mOrderStateStr = itemObj.getString(FIELD_NAME_STATE_STR);
                            if (itemObj.isNull(FIELD_NAME_RECEIVE_NAME) == false) itemValue.mReceiveName = itemObj.getString(FIELD_NAME_RECEIVE_NAME);
                            if (itemObj.isNull(FIELD_NAME_ADDR) == false) itemValue.mReceiveAddr = itemObj.getString(FIELD_NAME_ADDR);
                            // The phone number is split across three separate keys.
                            if (itemObj.isNull(FIELD_NAME_PHONE_1) == false) itemValue.mPhone1 = itemObj.getString(FIELD_NAME_PHONE_1);
                            if (itemObj.isNull(FIELD_NAME_PHONE_2) == false) itemValue.mPhone2 = itemObj.getString(FIELD_NAME_PHONE_2);
                            if (itemObj.isNull(FIELD_NAME_PHONE_3) == false) itemValue.mPhone3 = itemObj.getString(FIELD_NAME_PHONE_3);
                            // The stage times are read as strings, and the order of these
                            // assignments has no effect because each key fills its own field.
                            if (itemObj.isNull(FIELD_NAME_PAY_TIME) == false) itemValue.mPayTime = itemObj.getString(FIELD_NAME_PAY_TIME);
                            if (itemObj.isNull(FIELD_NAME_ACCEPT_TIME) == false) itemValue.mAcceptTime = itemObj.getString(FIELD_NAME_ACCEPT_TIME);
                            if (itemObj.isNull(FIELD_NAME_TYPE_SETTING_TIME) == false) itemValue.mTypeSettingTime = itemObj.getString(FIELD_NAME_TYPE_SETTING_TIME);
                            if (itemObj.isNull(FIELD_NAME_OUT_PUT_TIME) == false) itemValue.mOutPutTime = itemObj.getString(FIELD_NAME_OUT_PUT_TIME);
                            if (itemObj.isNull(FIELD_NAME_ORDER_TIME) == false) itemValue.mOrderTime = itemObj.getString(FIELD_NAME_ORDER_TIME);
                            if (itemObj.isNull(FIELD_NAME_OUT_PLACE_TIME) == false) itemValue.mOutPlaceTime = itemObj.getString(FIELD_NAME_OUT_PLACE_TIME);
                            if (itemObj.isNull(FIELD_NAME_DELIVERY_COMPLETTE_TIME) == false) itemValue.mDeliveryCompleteTime = itemObj.getString(FIELD_NAME_DELIVERY_COMPLETTE_TIME);
                            // quickNumber fills mInvoice and quickCompany fills mDeliveryName.
                            if (itemObj.isNull(FIELD_NAME_INVOCE) == false) itemValue.mInvoice = itemObj.getString(FIELD_NAME_INVOCE);
                            if (itemObj.isNull(FIELD_NAME_IS_FREE_TYPE) == false) itemValue.mFreeType = itemObj.getInt(FIELD_NAME_IS_FREE_TYPE);
                            if (itemObj.isNull(FIELD_NAME_DELIVERY_NAME) == false) itemValue.mDeliveryName = itemObj.getString(FIELD_NAME_DELIVERY_NAME);
                            if (itemObj.isNull(FIELD_NAME_SEND_MSG) == false) itemValue.mSendMsg = itemObj.getString(FIELD_NAME_SEND_MSG);
                            // cancelState is numeric, and rejectionMsg holds the text for a cancel
                            // that was turned down.
                            if (itemObj.isNull(FIELD_NAME_CANCEL_STATE) == false) itemValue.mPrintCancelState = itemObj.getInt(FIELD_NAME_CANCEL_STATE);
                            if (itemObj.isNull(FIELD_NAME_CANCEL_REJECTION_MSG) == false) itemValue.mMsgPrintCancelRejection = itemObj.getString(FIELD_NAME_CANCEL_REJECTION_MSG);
                            if (itemObj.isNull(FN_PRODUCT_TYPE) == false) itemValue.mProductType = itemObj.getInt(FN_PRODUCT_TYPE);
                            if (itemObj.isNull(FN_LINE_NAME) == false) itemValue.mSubwayLine = itemObj.getString(FN_LINE_NAME);
                            if (itemObj.isNull(FN_SUBWAY_STATION) == false) itemValue.mSubwayStation = itemObj.getString(FN_SUBWAY_STATION);
                            if (itemObj.isNull(FN_SUBWAY_ECTRC) == false) itemValue.mSubwayEctrc = itemObj.getString(FN_SUBWAY_ECTRC);
                            if (itemObj.isNull(FN_SUBWAY_DATE) == false) itemValue.mSubwayDate = itemObj.getString(FN_SUBWAY_DATE);
                            if (itemObj.isNull(FN_SUBWAY_TIME) == false) itemValue.mSubwayTime = itemObj.getString(FN_SUBWAY_TIME);
                            // The item is added only after every field has been read, so an
                            // element that throws is never added.
                            returnValue.mBuyList.add(itemValue);
                        }
                    }
                }
            }
        } catch(Exception e) {e.printStackTrace();}
        return  returnValue;
    }
}
