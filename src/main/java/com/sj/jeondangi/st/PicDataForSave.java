/*
 * Carries one picture's edit state, two descriptions, image bytes, picture type and id, and passes
 * them between Android components as a Parcelable. The constructor derives mLengthOfByte from the
 * array, using 0 when the array is null. writeToParcel stores the edit state as its int value,
 * then the length, then the bytes only when the array is non-empty. CREATOR reads the int back
 * through PicEditState.getInstance, allocates a buffer only for a positive length and passes null
 * otherwise. The no-arg constructor keeps the defaults: state NONE, no bytes, id -1.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

import com.sj.jeondangi.enu.PicEditState;

/**
 * 미처리 작업인 사진을 저장할 때 사용.
 *
 */
public class PicDataForSave implements Parcelable {
    public PicEditState mEditState = PicEditState.NONE; // 수정 상태
    public String mDesc1 = ""; // 이미지 설명.1
    public String mDesc2 = "";// 이미지 설명.2
    public int mLengthOfByte = 0; // byte 배열 크기
    public byte[] mByte = null;
    public int mPicType = 0; // pic type
    public long mId = -1;

    public PicDataForSave(PicEditState tmpState, String tmpDesc1, String tmpDesc2, byte[] tmpByte, int tmpPicType, long tmpId) {
        mEditState = tmpState;
        mDesc1 = tmpDesc1;
        mDesc2 = tmpDesc2;
        mByte = tmpByte;
        if (mByte != null) {
            mLengthOfByte = mByte.length;
        } else {
            mLengthOfByte = 0;
        }
        mPicType = tmpPicType;
        mId = tmpId;
    }

    public PicDataForSave() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum travels as an int, so getValue and getInstance must map each state to the same
        // number for it to survive the round trip.
        dest.writeInt(mEditState.getValue());
        dest.writeString(mDesc1);
        dest.writeString(mDesc2);
        dest.writeInt(mLengthOfByte);
        // createFromParcel only reads the array when the length is positive
        if (mByte != null && mByte.length > 0) {
            dest.writeByteArray(mByte);
        }
        dest.writeInt(mPicType);
        dest.writeLong(mId);

    }

    public static final Creator<PicDataForSave> CREATOR = new Creator<PicDataForSave>() {

        @Override
        public PicDataForSave createFromParcel(Parcel source) {
            PicEditState tmpEditState = PicEditState.getInstance(source.readInt());
            String tmpDesc1 = source.readString();
            String tmpDesc2 = source.readString();
            // For example, a 3-byte image was written as 3 followed by the bytes, while a null
            // image was written as 0 with nothing after it.
            int bytLength = source.readInt();
            byte[] arrBtye = null;
            if (bytLength > 0) {
                arrBtye = new byte[bytLength];
                source.readByteArray(arrBtye);
            }
            int tmpPicType = source.readInt();
            long tmpIndex = source.readLong();
            PicDataForSave tmpData = new PicDataForSave(tmpEditState, tmpDesc1, tmpDesc2, arrBtye, tmpPicType, tmpIndex);
            return tmpData;
        }

        @Override
        public PicDataForSave[] newArray(int size) {
            return new PicDataForSave[size];
        }
    };

}
