/*
 * Holds one received message's seq, type, sender title, send date, text and mSupSeq.
 */
package com.sj.jeondangi.st;

public class ReceivedMsgSt {
    public long mSeq = 0;
    public int mType = 0;
    public String mSenderTitle = "";
    public String mSendDate = "";
    public String mDesc = "";
    public long mSupSeq = 0;
}
