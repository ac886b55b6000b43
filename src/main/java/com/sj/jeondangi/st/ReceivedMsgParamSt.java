package com.sj.jeondangi.st;

public class ReceivedMsgParamSt {
    public String mHp = "";
    /**
     * Starts null rather than empty, unlike mHp.
     */
    public String mLastSeq = null; // 서버와의 통신에서 개별 메세지에 대해서 id 로 사용됨.

}
