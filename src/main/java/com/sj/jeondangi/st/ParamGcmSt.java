/*
 * Holds mHp, a GCM token, a language code and an update type that defaults to "1".
 */
package com.sj.jeondangi.st;

public class ParamGcmSt {
    public String mHp = "";
    public String mGcmToken = "";
    public String mLangCd = "";
    public String mUpdateType = "1";
}
