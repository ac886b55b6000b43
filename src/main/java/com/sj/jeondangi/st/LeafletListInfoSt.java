package com.sj.jeondangi.st;

/**
 * My전단지 목록에 대한 정보.
 */
public class LeafletListInfoSt {
    public long mId = -1; // index;
    public int mBizType = -1; // 업종
    public String mLeafletTitle = ""; // 전단지 타이틀.
    public long mMemberInfoId = -1;
    /**
     * An upload flag plus separate upload and stored leaflet ids.
     */
    public boolean mIsUpload = false; // upload 된  전단지인지의 여부.
    public String mUpdateDate = "";
    public int mTotalCount = 0; // 좋아요 개수
    public int mDownCount = 0; // 말아요 개수
    public int mFavoriteCount = 0; // 관심 개수
    public int mMedalCount = 0; // 매달 개수
    /**
     * Upload id and stored leaflet id are distinct values, both starting at -1.
     */
    public long mUploadId = -1; // upload 된  전단지 id.
    public long mLeafletId = -1; // DB 에 저장된 전단지 id.
}
