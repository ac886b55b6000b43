package com.sj.jeondangi.st;

/**
 * 전단지 대표 정보
 */
public class LeafletInfoColumnSt {
    public String mTitle1 = ""; // 전단지 타이틀1
    public String mTitle2 = ""; // 전단지 타이틀2
    public String mDesc1 = ""; // 전단지 맨 하위 설명
    public String mDesc2 = ""; // 전단지 맨 하위 설명
    /**
     * Business and leaflet types default to -1, while the design, image and font types default to
     * 0.
     */
    public int mBizType = -1; // 업종.
    public int mLeaefletType = -1; // 전단지의 type
    public long mPublisherInfoIdx = -1;  // 연관 사장님 정보 id.
    public int mDesignType = 0; // design type;
    public String mLeafletUploadIdx = ""; //전단지업로드 id
    public int mImgType = 0; //이미지 타입
    public int mMainTitleFontType = 0; //폰트 타입
    public String mUptime = ""; // 등록 , 업데이트 시간.
    /**
     * Defaults to 1, unlike the other type fields.
     */
    public int mContentsType = 1; // 컨텐츠 type
    public long mContentsId = -1; // 컨텐츠 id
    public String mContentsUrl = ""; // 컨텐츠 상세 url
    public String mContentsUtubeId = "";
    /**
     * An int, not a boolean; starts at 0.
     */
    public int mIsDistribute = 0; // 현재 전단지의 배포 여부.
    public String mAddTagArr = ""; //  ,, 단위로 구분. 추가 태그 값
    public String mFixTagArr = "";///  ,, 단위로 구분. 적용 태그 값 . ADD_TAG_CD 에 추가되었던 요소 중 실제로 적용된 값.
    public String mUrl = ""; // 자세히 보기 url
    public int mRegisterBizType = -1; // 등록시의 등록 업종
}
