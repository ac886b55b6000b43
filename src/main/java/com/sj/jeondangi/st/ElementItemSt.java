/*
 * Holds a nickname with a count and an index, both starting at zero.
 */
package com.sj.jeondangi.st;

public class ElementItemSt {
    public String mNickName = "";
    public int mCount = 0;
    public int mIndex = 0;
}
