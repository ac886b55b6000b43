/*
 * Bundles a leaflet request's category, mlangtitude and mlongitude strings, an int index, a km
 * radius string, sort type, search text, language code and leaflet idx, and passes them between
 * Android components as a Parcelable. writeToParcel writes the nine fields in declaration order,
 * and CREATOR reads them back in that order into the nine-argument constructor, so the write list,
 * the read list and the constructor must change together. The no-arg constructor keeps the field
 * defaults, such as a radius of "3" and index 0.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 서버에서 전단지 데이터를 요청할 때 넣어줄 파라미터 저장.
 *
 */
public class LeafletRequestParamSt implements Parcelable {
    public String mCategoryType = "";
    public String mlangtitude = "";
    public String mlongitude = "";
    public int mIndex = 0;
    public String mKm = "3";
    public int mSortType = 0;
    public String mSearchString = "";
    public String mLanguageCode = "";
    public String mLeafletIdx = ""; // My 전단지 관리에서의 leafletidx

    public LeafletRequestParamSt(String tmpCategory, String tmpLangtitude, String tmpLongitude, int tmpIndex, String tmpKm, int tmpSortType, String tmpSearchString, String tmpLanguageCode, String tmpLeafletIdx) {
        mCategoryType = tmpCategory;
        mlangtitude = tmpLangtitude;
        mlongitude = tmpLongitude;
        mIndex = tmpIndex;
        mKm = tmpKm;
        mSortType = tmpSortType;
        mSearchString = tmpSearchString;
        mLanguageCode = tmpLanguageCode;
        mLeafletIdx = tmpLeafletIdx;
    }

    /**
     * Leaves every field initializer in place, for callers that fill fields one by one.
     */
    public LeafletRequestParamSt() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCategoryType);
        dest.writeString(mlangtitude);
        dest.writeString(mlongitude);
        dest.writeInt(mIndex);
        dest.writeString(mKm);
        dest.writeInt(mSortType);
        dest.writeString(mSearchString);
        dest.writeString(mLanguageCode);
        dest.writeString(mLeafletIdx);
    }

    /**
     * Each read type must match its write: three strings, int, string, int, then three strings;
     * one mismatch shifts every field after it.
     */
    public static final Creator<LeafletRequestParamSt> CREATOR = new Creator<LeafletRequestParamSt>() {

        @Override
        public LeafletRequestParamSt createFromParcel(Parcel source) {
            String tmpCategory = source.readString();
            String tmpLangtitude = source.readString();
            String tmpLongitude = source.readString();
            int tmpIndex = source.readInt();
            String tmpKm = source.readString();
            int tmpSortType = source.readInt();
            String tmpSearchString = source.readString();
            String tmpLanguageCode = source.readString();
            String tmpLeafletIdx = source.readString();

            LeafletRequestParamSt tmpSt = new LeafletRequestParamSt(tmpCategory, tmpLangtitude, tmpLongitude, tmpIndex, tmpKm, tmpSortType, tmpSearchString, tmpLanguageCode, tmpLeafletIdx);
            return tmpSt;
        }

        @Override
        public LeafletRequestParamSt[] newArray(int size) {
            return new LeafletRequestParamSt[size];
        }
    };
}
