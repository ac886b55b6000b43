/*
 * Holds a distance bound and coordinates as strings, with the coordinates defaulting to "-1".
 */
package com.sj.jeondangi.st;

public class RequestCountOfCategorySt {
    public String mDistanceOfBound = "";
    public String mLat = "-1";
    public String mLng = "-1";
}
