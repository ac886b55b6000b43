/*
 * Carries one list entry's fields across Android Parcels so it can be passed between components.
 * writeToParcel writes each field in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Ints and strings must line up field for field,
 * so a new field must be added at the same position in both methods.
 */
package com.sj.jeondangi.st;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultOfInfoIndexSt implements Parcelable {
	public int		mCode = -1;			// 성공여부
	public String	mMsg = "";		// 메시지
	public int		mCategoryType = 0;	// 항목
	public String	mLatitude = "";		// 위도
	public String	mLongitude = "";		// 경도
	public String	mImageLink = "";		// 이미지주소
	public String	mShopName = "";
	public String	mPhone = "";
	public String	mLeafletId = "";		// 아이디
	public int		mDownCount = 0;
	public int		mFavoriteCount = 0;
	public String	mDistance = "";		// 거리
	public int		mIsMedal = 0;		// 인증유무
	public String	mTitle1 = "";
	public String	mUptime = "";
	public int		mReplyCount = 0;
	public int		mBizType = 0;		// 업종
	public int		mContentsType = 1; // 콘텐츠 종류
	public String   mContentsUtubeId = ""; //UTUBE ID
	public String   mLinkUrl = ""; //전단지별 링크
	
	/**
	 * The Parcelable framework reads this static field to rebuild instances, and it hands each
	 * Parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<ResultOfInfoIndexSt> CREATOR = new Parcelable.Creator<ResultOfInfoIndexSt>(){
		@Override
		public ResultOfInfoIndexSt createFromParcel(Parcel in) {
			return new ResultOfInfoIndexSt(in);
		}

		// Returns an array of the requested size whose slots are all null, as the framework
		// expects.
		@Override
		public ResultOfInfoIndexSt[] newArray(int size) {
			return new ResultOfInfoIndexSt[size];
		}
	};


	public ResultOfInfoIndexSt() {
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
	 * value; for example, swapping the two readString calls for coordinates would put the
	 * longitude into mLatitude.
	 */
	protected ResultOfInfoIndexSt(Parcel in) {
		mCode = in.readInt();
		mMsg = in.readString();
		mCategoryType = in.readInt();
		mLatitude = in.readString();
		mLongitude = in.readString();
		mImageLink = in.readString();
		mShopName = in.readString();
		mPhone = in.readString();
		mLeafletId = in.readString();
		mDownCount = in.readInt();
		mFavoriteCount = in.readInt();
		mDistance = in.readString();
		mIsMedal = in.readInt();
		mTitle1 = in.readString();
		mUptime = in.readString();
		mReplyCount = in.readInt();
		mBizType = in.readInt();
		mContentsType = in.readInt();
		mContentsUtubeId = in.readString();
		mLinkUrl = in.readString();
	}

	/**
	 * Returns 0 because only ints and strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored. The order of writes here defines the layout the Parcel
	 * constructor reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCode);
		dest.writeString(mMsg);
		dest.writeInt(mCategoryType);
		dest.writeString(mLatitude);
		dest.writeString(mLongitude);
		dest.writeString(mImageLink);
		dest.writeString(mShopName);
		dest.writeString(mPhone);
		dest.writeString(mLeafletId);
		dest.writeInt(mDownCount);
		dest.writeInt(mFavoriteCount);
		dest.writeString(mDistance);
		dest.writeInt(mIsMedal);
		dest.writeString(mTitle1);
		dest.writeString(mUptime);
		dest.writeInt(mReplyCount);
		dest.writeInt(mBizType);
		dest.writeInt(mContentsType);
		dest.writeString(mContentsUtubeId);
		dest.writeString(mLinkUrl);
	}
}
