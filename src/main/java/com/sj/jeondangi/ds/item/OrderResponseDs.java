package com.sj.jeondangi.ds.item;

import com.sj.jeondangi.st.item.OrderResponseSt;

import org.json.JSONException;
import org.json.JSONObject;

// 주문 응답 데이터셋
public class OrderResponseDs {

    // json 필드 가져올 값의 이름
    final String FIELD_NAME_CD = "code";        // 코드
    final String FIELD_NAME_MSG = "msg";        // 메시지
    final String FIELD_NAME_SEQ = "seq";        // 응답 seq
    final String FIELD_NAME_ERR_MSG = "errorMsg";    // 상세 오류 메시지

    // 기본 생성자
    public OrderResponseDs() {

    }

    // 주문 결과 파싱
    public OrderResponseSt parse(String tmpJson) {

        // 값 비었으면 널 리턴
        if (tmpJson == null || tmpJson.equals("")) {
            // Empty text is treated like null, so callers must check for null rather than an empty
            // response.
            return null;
        }

        // 리턴 값 선언
        OrderResponseSt returnValue = null;

        // Only JSONException is caught. A field with an unconvertible type stops the remaining
        // fields from being set.
        try {

            // json 값 생성
            JSONObject obj = new JSONObject(tmpJson);
            if (obj != null) {

                // 리턴 값 생성
                returnValue = new OrderResponseSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_CD)) {
                    returnValue.mCode = obj.getInt(FIELD_NAME_CD);
                }

                if (!obj.isNull(FIELD_NAME_MSG)) {
                    returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
                }

                if (!obj.isNull(FIELD_NAME_SEQ)) {
                    returnValue.mSeq = obj.getInt(FIELD_NAME_SEQ);
                }

                if (!obj.isNull(FIELD_NAME_ERR_MSG)) {
                    returnValue.mErrorMsg = obj.getString(FIELD_NAME_ERR_MSG);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null if the text is not a JSON object. Otherwise missing fields keep their defaults, and
        // the object may be only partly filled after an error.
        return returnValue;
    }
}
