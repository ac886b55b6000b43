/*
 * Holds the total and notice counts, an mIsNext int and the last seq string.
 */
package com.sj.jeondangi.st;

public class NoticeInfoSt {
    public int mTotalCnt = 0;
    public int mIsNext = 0;
    public int mNoticeCnt = 0;
    public String mLastSeq = "";
}
