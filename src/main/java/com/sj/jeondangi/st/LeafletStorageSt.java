/*
 * Holds a stored leaflet's id, leaflet idx, title, coordinate strings, category, image file name
 * and phone number, and passes them between Android components as a Parcelable. writeToParcel
 * writes the eight fields in declaration order, and CREATOR reads them back in that order and
 * builds the object through the eight-argument constructor. The write order, the read order and
 * the constructor's argument order must therefore stay aligned. The no-arg constructor keeps the
 * defaults: id and category -1, all strings empty.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class LeafletStorageSt implements Parcelable {
    public long mId = -1;
    public String mLeafletIdx = ""; // My 전단지 관리에서의 leafletidx
    public String mtitle = "";
    public String mLat = "";
    public String mLng = "";
    public int mCategory = -1;
    public String mImageFullName = "";
    public String mPhoneNum = "";

    public LeafletStorageSt(long tmpId, String tmpLeafletIdx, String tmpTitle, String tmpLat, String tmpLng, int tmpCategory, String tmpImgFullName, String tmpPhoneNum) {
        mId = tmpId;
        mLeafletIdx = tmpLeafletIdx;
        mtitle = tmpTitle;
        mLat = tmpLat;
        mLng = tmpLng;
        mCategory = tmpCategory;
        mImageFullName = tmpImgFullName;
        mPhoneNum = tmpPhoneNum;
    }

    public LeafletStorageSt() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mLeafletIdx);
        dest.writeString(mtitle);
        dest.writeString(mLat);
        dest.writeString(mLng);
        dest.writeInt(mCategory);
        dest.writeString(mImageFullName);
        dest.writeString(mPhoneNum);
    }

    public static final Creator<LeafletStorageSt> CREATOR = new Creator<LeafletStorageSt>() {
        @Override
        public LeafletStorageSt createFromParcel(Parcel source) {
            // The types read here are long, four strings, int and two strings, matching
            // writeToParcel step by step.
            long fid = source.readLong();
            String fLeafletIdx = source.readString();
            String ftitle = source.readString();
            String fLat = source.readString();
            String fLng = source.readString();
            int fCategory = source.readInt();
            String fImageFullName = source.readString();
            String fPhoneNum = source.readString();
            LeafletStorageSt tmpSt = new LeafletStorageSt(fid, fLeafletIdx, ftitle, fLat, fLng, fCategory, fImageFullName, fPhoneNum);
            return tmpSt;
        }

        @Override
        public LeafletStorageSt[] newArray(int size) {
            return new LeafletStorageSt[size];
        }
    };

}
