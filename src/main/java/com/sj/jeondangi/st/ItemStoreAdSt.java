/*
 * Holds one store item's id, title, price, language code and quantity type.
 */
package com.sj.jeondangi.st;

public class ItemStoreAdSt {
    public long mId = -1;
    public String mTtile = "";
    public int mPrice = 0;
    public String mLanguageCd = "";
    public int mQuantityType = 0;
}
