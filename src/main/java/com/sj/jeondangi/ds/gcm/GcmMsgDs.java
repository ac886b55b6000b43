package com.sj.jeondangi.ds.gcm;

import com.sj.jeondangi.st.gcm.GcmMsgSt;

import org.json.JSONObject;

// gcm 메시지 전달 데이터셋
public class GcmMsgDs {

    // JSON 필드 가져올 값 이름
    final String FIELD_NAME_TYPE = "memoType";              // 메시지 타입 (종류)
    /**
     * memoSubSeq is read as a long, unlike the other numeric fields, so values beyond the int
     * range are kept.
     */
    final String FIELD_NAME_SUB_SEQ = "memoSubSeq";         // 메시지 부가 정보
    final String FIELD_NAME_MSG_PUSH = "memoPush";          // 메시지 표시 여부
    final String FIELD_NAME_MSG_CNT = "memoCnt";            // 메시지 개수
    final String FIELD_NAME_MSG_MSG = "gcmMessage";         // 메시지

    // 기본 생성자
    public GcmMsgDs() {

    }

    // gcm 메시지 파싱
    public GcmMsgSt parse(String tmpStrJson) {

        // 파싱값이 널이거나 비었을 경우
        if (tmpStrJson == null || tmpStrJson.equals("")) {
            // Empty text is treated like null, so callers get null rather than an empty message.
            return null;
        }

        // 값 선언
        GcmMsgSt returnValue = null;

        // Any exception is caught here, including a malformed string or a field that cannot be
        // converted to the requested type.
        try {

            // JSON값 생성
            JSONObject obj = new JSONObject(tmpStrJson);
            if (obj != null) {

                // 값 생성
                returnValue = new GcmMsgSt();

                // 값 셋팅
                if (!obj.isNull(FIELD_NAME_TYPE)) {
                    // Fields that are absent or JSON null are skipped, so their members keep the
                    // defaults of GcmMsgSt.
                    returnValue.mGcmType = obj.getInt(FIELD_NAME_TYPE);
                }

                if (!obj.isNull(FIELD_NAME_SUB_SEQ)) {
                    returnValue.mSubSeq = obj.getLong(FIELD_NAME_SUB_SEQ);
                }

                if (!obj.isNull(FIELD_NAME_MSG_PUSH)) {
                    returnValue.mGcmPush = obj.getInt(FIELD_NAME_MSG_PUSH);
                }

                if (!obj.isNull(FIELD_NAME_MSG_CNT)) {
                    returnValue.mMsgCnt = obj.getInt(FIELD_NAME_MSG_CNT);
                }

                if (!obj.isNull(FIELD_NAME_MSG_MSG)) {
                    returnValue.mMsg = obj.getString(FIELD_NAME_MSG_MSG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null if the text is not a JSON object. If a later field fails, the partly filled object
        // is returned.
        return returnValue;
    }
}
