/*
 * Computes the great-circle distance between two latitude and longitude points given in degrees,
 * and returns it in kilometres, rounded to one decimal, as a string.
 */
package com.sj.jeondangi.util;

import android.util.Log;

public class GeoPointFunction {
    public static String getDistance(double tmpStandardLat, double tmpStandardLng, double tmpLat, double tmpLng)
    {
        double theta = tmpStandardLng - tmpLng;
        // Spherical law of cosines: dist is the cosine of the central angle between the two
        // points.
        double dist = Math.sin(deg2rad(tmpStandardLat)) * Math.sin(deg2rad(tmpLat)) + Math.cos(deg2rad(tmpStandardLat))
                * Math.cos(deg2rad(tmpLat)) * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);
        dist = rad2deg(dist);
        // Degrees of arc times 60 nautical miles, times 1.1515 to get statute miles, times
        // 1.609344 to get kilometres. One degree along the equator gives about 111.19, shown as
        // "111.2".
        dist = dist * 60 * 1.1515 * 1.609344;

        Log.d("geo test", String.format("tmpStandardLat : %s, tmpStandardLng : %s, tmpLat : %s, tmpLng : %s",
                String.valueOf(tmpStandardLat), String.valueOf(tmpStandardLng), String.valueOf(tmpLat), String.valueOf(tmpLng)));

        return String.valueOf(round(dist, 1));
    }

    private static double deg2rad(double deg)
    {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad)
    {
        return (rad * 180 / Math.PI);
    }

    private static double round(double d, int n)
    {

        // Scales by 10^n, rounds to the nearest whole number and scales back: 12.34 with n = 1
        // becomes 123, then 12.3.
        return Math.round(Math.pow(10, n) * d) / Math.pow(10, n);
    }
}
