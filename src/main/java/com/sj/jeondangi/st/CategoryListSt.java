/*
 * Holds one category's name, own and parent index, order, leaflet type index and two boolean
 * flags; indexes and order start at -1.
 */
package com.sj.jeondangi.st;

public class CategoryListSt {
    public String mName = "";
    public int mIndex = -1;
    public int mParentIndex = -1;
    public int mOrder = -1;
    public int mLeafletTypeIndex = 0;
    public boolean mIsInputAddrINRegister = false;
    public boolean mHasImageType = false;
}
