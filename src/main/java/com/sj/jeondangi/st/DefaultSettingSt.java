package com.sj.jeondangi.st;

public class DefaultSettingSt {
    public double mLat = 0;
    public double mLng = 0;
    public int mSearchType = 0;
    public int mBizTypeIndex = 0; // cms state
    public String mMyunDong = "";
    public String mBizTypeName = "";
    public String mBoundDistance = "-1"; // km 단위
    public int mDistanceType = 0; //거리 type ( 0: 지도 설정시 제 1값.)
    public String mHotPlaceBoundDistance = "-1"; // km 단위
    /**
     * Sort type defaults to 2, while the other int fields default to 0.
     */
    public int mSortType = 2;
}
