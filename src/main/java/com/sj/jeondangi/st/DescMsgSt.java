/*
 * Holds one message text together with its language code.
 */
package com.sj.jeondangi.st;

public class DescMsgSt {
    public String mLangCd = "";
    public String mDescMsg = "";
}
