/*
 * Holds coordinates as strings defaulting to "0", plus an address and a language code.
 */
package com.sj.jeondangi.st;

public class RequestLocationByGeoSt {
    public String mLat = "0";
    public String mLng = "0";
    public String mAddr = "";
    public String mLanguageCd = "";

}
