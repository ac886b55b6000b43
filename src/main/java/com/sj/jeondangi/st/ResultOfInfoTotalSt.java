/*
 * Carries search parameters and a result total across Parcels. createFromParcel builds a default
 * instance, then assigns nine values read in the same order writeToParcel writes them, which is
 * the declaration order.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultOfInfoTotalSt implements Parcelable {
	public int		mCode = 0;				// 성공여부
	public String	mMessage = "";			// 메시지
	public int		mTotalCount = 0;		// 총 항목개수	
	public int		mCategoryType = 0;		// 카테고리타입	
	public String	mLatitude = "";			// 위도
	public String	mLongitude = "";		// 경도
	public String	mKm = "";				// 검색반경
	public int		mSortType = 0;			// 정렬방식
	public String	mSearchString = "";		// 검색문자열
	
	public ResultOfInfoTotalSt() {
		
	}

	public static final Parcelable.Creator<ResultOfInfoTotalSt> CREATOR = new Parcelable.Creator<ResultOfInfoTotalSt>()
	{
		// Overwrites every field of a default instance, so each read must mirror the matching
		// write in writeToParcel.
		@Override
		public ResultOfInfoTotalSt createFromParcel(Parcel source)
		{
			ResultOfInfoTotalSt returnValue = new ResultOfInfoTotalSt();
			returnValue.mCode = source.readInt();
			returnValue.mMessage = source.readString();
			returnValue.mTotalCount = source.readInt();
			returnValue.mCategoryType = source.readInt();
			returnValue.mLatitude = source.readString();
			returnValue.mLongitude = source.readString();
			returnValue.mKm = source.readString();	
			returnValue.mSortType = source.readInt();
			returnValue.mSearchString = source.readString();
			
			return returnValue;
		}

		@Override
		public ResultOfInfoTotalSt[] newArray(int size)
		{
			return new ResultOfInfoTotalSt[size];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the fields in declaration order and ignores flags.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mCode);
		dest.writeString(mMessage);
		dest.writeInt(mTotalCount);		
		dest.writeInt(mCategoryType);
		dest.writeString(mLatitude);
		dest.writeString(mLongitude);
		dest.writeString(mKm);
		dest.writeInt(mSortType);
		dest.writeString(mSearchString);
	}	
	
}
