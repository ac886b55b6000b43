/*
 * Holds one notice's sequence number, type, title, write date and url.
 */
package com.sj.jeondangi.st;

public class NoticeSt {
    public long mSeq = 0;
    public int mType = 0;
    public String mTitle = "";
    public String mWriteDate = "";
    public String mUrl = "";

}
