/*
 * Stores the most recently entered delivery recipient (name, address and three phone parts) and
 * reads it back, with each missing field returned as an empty string. It uses the same preference
 * file name CATEGORY_PRE as CategoryListPrf, so both classes share one file. Its fixed key names
 * never match the number-prefixed keys used there.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj.jeondangi.st.item.DeliveryInfoSt;

/**
 * 배달하기 시 받는 사람의 이름, 주소, 연락처 등을 저장한다.
 */

public class DeliveryInfoPrf {


    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "CATEGORY_PRE";

    private static final String RECEIVE_NAME_ENTITY = "RECEIVE_NAME_ENTITY";
    private static final String RECEIVE_ADDR_ENTITY = "RECEIVE_ADDR_ENTITY";
    private static final String RECEIVE_PHONE1_ENTITY = "RECEIVE_PHONE1_ENTITY";
    private static final String RECEIVE_PHONE2_ENTITY = "RECEIVE_PHONE2_ENTITY";
    private static final String RECEIVE_PHONE3_ENTITY = "RECEIVE_PHONE3_ENTITY";
    /**
     * 업소 부모 id 값
     */
    public static final int SHOP_PARENT_INDEX = -2;

    /**
     * 배송 부모 id 값
     */
    public static final int DELIVERY_PARENT_INDEX = -3;

    /**
     * 개인 부모 id 값
     */
    public static final int INDIVIDUAL_PARENT_INDEX = -4;


    /**
     * Every call overwrites all five keys in one commit, so only the latest recipient is kept.
     */
    public static void setLatelyDeliveryInfoSt(Context tmpContext, DeliveryInfoSt tmpLatelyDeliveryInfoSt) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(RECEIVE_NAME_ENTITY, tmpLatelyDeliveryInfoSt.mReceiveName);
        tmpEditor.putString(RECEIVE_ADDR_ENTITY, tmpLatelyDeliveryInfoSt.mAddress);
        tmpEditor.putString(RECEIVE_PHONE1_ENTITY, tmpLatelyDeliveryInfoSt.mPhone1);
        tmpEditor.putString(RECEIVE_PHONE2_ENTITY, tmpLatelyDeliveryInfoSt.mPhone2);
        tmpEditor.putString(RECEIVE_PHONE3_ENTITY, tmpLatelyDeliveryInfoSt.mPhone3);
        tmpEditor.commit();
    }

    /**
     * 최근 입력한 배달하기 정보를 가져온다.
     *
     * @param tmpContext
     * @return
     */
    public static DeliveryInfoSt getLatelyDeliveryInfoSt(Context tmpContext) {

        // A fresh struct is filled from storage on each call. Fields never saved come back as ""
        // rather than null, so callers can concatenate the phone parts directly.
        DeliveryInfoSt returnValue = new DeliveryInfoSt();
        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        returnValue.mReceiveName = tmpSharedPreferences.getString(RECEIVE_NAME_ENTITY, "");
        returnValue.mAddress = tmpSharedPreferences.getString(RECEIVE_ADDR_ENTITY, "");
        returnValue.mPhone1 = tmpSharedPreferences.getString(RECEIVE_PHONE1_ENTITY, "");
        returnValue.mPhone2 = tmpSharedPreferences.getString(RECEIVE_PHONE2_ENTITY, "");
        returnValue.mPhone3 = tmpSharedPreferences.getString(RECEIVE_PHONE3_ENTITY, "");
        return returnValue;
    }

}
