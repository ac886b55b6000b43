/*
 * Carries an address, nickname, two coordinates, a count and a distance bound string, and passes
 * them between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and CREATOR reads them back in that same order into the six-argument constructor, so a
 * new field must be added at the same position in both. The no-arg constructor sets -1 for the
 * coordinates and count and "0.7" for the distance bound.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class CountByLocaleSt implements Parcelable {
    public String mAddr = "";
    public String mNickName = "";
    public double mLat = -1;
    public double mLng = -1;
    public int mCount = -1;
    public String mDistanceBound = "0.7";

    public CountByLocaleSt(String tmpAddr, String tmpNickName, double tmpLat, double tmpLng, int tmpCount, String tmpDistanceBound) {
        mAddr = tmpAddr;
        mNickName = tmpNickName;
        mLat = tmpLat;
        mLng = tmpLng;
        mCount = tmpCount;
        mDistanceBound = tmpDistanceBound;
    }

    public CountByLocaleSt() {
        mAddr = "";
        mNickName = "";
        mLat = -1;
        mLng = -1;
        mCount = -1;
        mDistanceBound = "0.7";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddr);
        dest.writeString(mNickName);
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeInt(mCount);
        dest.writeString(mDistanceBound);
    }

    public static final Creator<CountByLocaleSt> CREATOR = new Creator<CountByLocaleSt>() {
        @Override
        public CountByLocaleSt createFromParcel(Parcel source) {
            // Reads must mirror the write order exactly (string, string, double, double, int,
            // string), or every later field is read from the wrong bytes.
            String tmpAddr = source.readString();
            String tmpNickName = source.readString();
            double tmpLat = source.readDouble();
            double tmpLng = source.readDouble();
            int tmpCount = source.readInt();
            String tmpDistanceBound = source.readString();

            return new CountByLocaleSt(tmpAddr, tmpNickName, tmpLat, tmpLng, tmpCount, tmpDistanceBound);
        }

        @Override
        public CountByLocaleSt[] newArray(int size) {
            return new CountByLocaleSt[size];
        }
    };
}
