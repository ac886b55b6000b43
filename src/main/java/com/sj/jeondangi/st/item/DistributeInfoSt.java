/*
 * Holds a distribution spot (subway line and name, station, exit number) with date and time
 * strings, and can be passed between Android components as a Parcelable.
 */
package com.sj.jeondangi.st.item;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributeInfoSt implements Parcelable {
	public String mSubwayLine = "";
	public String mSubwayLineName = "";
	public String mStationName = "";
	public String mStationExitNum = "";
	public String mDate = "";
	public String mTime = "";
	
	@Override
	public int describeContents() {
		// Returns 0 because only plain strings are written, with no special contents such as file
		// descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The six strings are written in a fixed order; createFromParcel must read them back in
		// exactly this order, or values land in the wrong fields.
		dest.writeString(mSubwayLine);
		dest.writeString(mSubwayLineName);
		dest.writeString(mStationName);
		dest.writeString(mStationExitNum);
		dest.writeString(mDate);
		dest.writeString(mTime);
	}
	
	public static final Parcelable.Creator<DistributeInfoSt> CREATOR = new Parcelable.Creator<DistributeInfoSt>() {
	 
		@Override
		public DistributeInfoSt createFromParcel(Parcel source) {
			DistributeInfoSt returnValue = new DistributeInfoSt();
			returnValue.mSubwayLine = source.readString();
			returnValue.mSubwayLineName = source.readString();
			returnValue.mStationName = source.readString();
			returnValue.mStationExitNum = source.readString();
			returnValue.mDate = source.readString();
			returnValue.mTime = source.readString();
			return returnValue;
		}
	 
		@Override
		public DistributeInfoSt[] newArray(int size) {
			return new DistributeInfoSt[size];
		}
		
	};
}
