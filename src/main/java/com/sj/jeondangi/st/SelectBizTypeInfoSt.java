/*
 * Records a chosen business-type index and name plus a search type, and moves them across Parcels
 * through CREATOR and writeToParcel.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectBizTypeInfoSt implements Parcelable {
	public int     	    mSearchType = 0;//선택한종목
	public int          mBizTypeIndex = -1;//업종 INDEX
	public String       mBizTypeName = ""; //업종이름
	
	public SelectBizTypeInfoSt() {
		
	}
	
	/**
	 * createFromParcel calls this, so the arguments come as index, name, then search type, not in
	 * field declaration order.
	 */
	public SelectBizTypeInfoSt(int tmpBizTypeIndex, String tmpBizTypeName, int tmpSearchType) {
		mBizTypeIndex = tmpBizTypeIndex;
		mBizTypeName = tmpBizTypeName;
		mSearchType = tmpSearchType;

	}
	
	public static final Parcelable.Creator<SelectBizTypeInfoSt> CREATOR = new Parcelable.Creator<SelectBizTypeInfoSt>()
	{
		// Reads the index, the name, then the search type, matching writeToParcel. The local
		// defaults are always overwritten before use.
		@Override
		public SelectBizTypeInfoSt createFromParcel(Parcel source)
		{
			int bizTypeIndex = 0;
			String bizTypeName = "";
			int searchType = 0;
			
			bizTypeIndex = source.readInt();
			bizTypeName = source.readString();
			searchType = source.readInt();
			
			return new SelectBizTypeInfoSt(bizTypeIndex, bizTypeName, searchType);
		}

		@Override
		public SelectBizTypeInfoSt[] newArray(int size)
		{
			return new SelectBizTypeInfoSt[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes the index first even though mSearchType is declared first, because createFromParcel
	 * depends on this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mBizTypeIndex);
		dest.writeString(mBizTypeName);
		dest.writeInt(mSearchType);
		
	}
}
