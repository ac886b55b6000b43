package com.sj.jeondangi.st;

/**
 * 서버로 전송할 통계 정보를 담음.
 *
 */
public class ParamOfStatsSt {
    /**
     * Both values are strings, including the leaflet index.
     */
    public String mActionType = "";
    public String mLeafletIdx = "";
}
