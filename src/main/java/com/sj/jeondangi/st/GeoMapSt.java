/*
 * Carries a coordinate pair, address strings, a distance bound and an optional map image as raw
 * bytes, and passes them between Android components as a Parcelable. The constructor derives
 * mMapByteLenght from the array and leaves it at 0 when the array is null. writeToParcel writes
 * the length before the bytes and skips the array when the length is below 1. CREATOR therefore
 * reads the length first and allocates and fills a buffer only when it is positive, so a null or
 * empty map comes back as null.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoMapSt implements Parcelable {
    public double mLat = 0;
    public double mLng = 0;
    public int mMapByteLenght = 0;
    public byte[] mMap = null;
    public String mAddr = "";
    public String mMyunDong = "";
    public String mDistanceBound = "0.7";

    public GeoMapSt(double tmpLat, double tmpLng, byte[] tmpMap, String tmpAddr, String tmpMyunDong, String tmpDistanceBound) {
        mLat = tmpLat;
        mLng = tmpLng;
        mMap = tmpMap;
        mAddr = tmpAddr;
        mMyunDong = tmpMyunDong;
        mDistanceBound = tmpDistanceBound;
        if (mMap != null) {
            mMapByteLenght = mMap.length;
        }
    }

    /**
     * Only the field initializers apply here: coordinates 0, map null with length 0, bound "0.7".
     */
    public GeoMapSt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeString(mAddr);
        dest.writeString(mMyunDong);
        dest.writeString(mDistanceBound);
        dest.writeInt(mMapByteLenght);
        if (mMapByteLenght >= 1) {
            dest.writeByteArray(mMap);
        }
    }

    public static final Creator<GeoMapSt> CREATOR = new Creator<GeoMapSt>() {

        @Override
        public GeoMapSt createFromParcel(Parcel source) {
            double tmpLat = source.readDouble();
            double tmpLng = source.readDouble();
            String tmpAddr = source.readString();
            String tmpMyunDong = source.readString();
            String tmpDistanceBound = source.readString();
            // This length decides whether a byte array follows; for example, 0 means none was
            // written, and 512 means a 512-byte buffer is read next.
            int tmpMapLength = source.readInt();
            byte[] tmpMap = null;
            if (tmpMapLength >= 1) {
                tmpMap = new byte[tmpMapLength];
                source.readByteArray(tmpMap);
            }
            GeoMapSt tmpSt = new GeoMapSt(tmpLat, tmpLng, tmpMap, tmpAddr, tmpMyunDong, tmpDistanceBound);
            return tmpSt;
        }

        @Override
        public GeoMapSt[] newArray(int size) {
            return new GeoMapSt[size];
        }
    };
}
