/*
 * Holds a leaflet's titles, benefits, business name, input date and several identifiers as
 * strings; only mId is numeric and starts at -1.
 */
package com.sj.jeondangi.st;

/**
 * 대표 전단지의 정보 저장
 *
 */
public class LeafletInfo {
    public long mId = -1;
    public String mTitle1 = "";
    public String mTitle2 = "";
    public String mBenefit1 = "";
    public String mBenefit2 = "";
    public String mBizName = "";
    public String mInputDate = "";
    public String mRegisterId = "";
    public String mIndex = "";
    public String mIdx = "";
    public String mLeafletTypeIndex = "";
}
