package com.sj.jeondangi.st;

/**
 * 전단지 설명 저장용.
 *
 */
public class LeafletType2Desc2St {
    /**
     * Start and end times as ints, both 0 until set.
     */
    public int mStartTime = 0;
    public int mEndTime = 0;

}
