/*
 * Holds one location's address strings, map x/y coordinates and place id.
 */
package com.sj.jeondangi.st;

public class GeoPoint {
    public String mAddr = null;
    public String mMyunDong = null;
    public double mMapX = -1;
    public double mMapY = -1;
    public String mPlaceId = "";
}
