/*
 * Pairs a code string with a name, both empty by default.
 */
package com.sj.jeondangi.st;

public class ItemInfoSt {
    public String mCode = "";
    public String mName = "";
}
