/*
 * Holds a leaflet registration result: a code defaulting to "-1", messages, idx, search server and
 * register type.
 */
package com.sj.jeondangi.st;

public class RegistLeafletResultInfo {
    public String mCode = "-1";
    public String mMessage = "";
    public String mSuccessMsg = "";
    public String mIdx = "";

    public String mSearchServer = "";

    public int mRegisterType = 0; // 등록 type , 0 : 무상
}
