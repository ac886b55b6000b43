/*
 * Holds one reply's mReplyN, nickname, register date and message text.
 */
package com.sj.jeondangi.st;

public class ReplyDataSt {
    public String mReplyN = "";
    public String mNickName = "";
    public String mRegisterDate = "";
    public String mMsg = "";
}
