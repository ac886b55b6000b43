package com.sj.jeondangi.st;

public class DesignTypeSt {
    public int mBackgroundResourceId = 0; // 배경 리소스.
    public int mLeafletRootBgResourceId = 0; // 루트 배경 리소스
    public int mLeafletCircleResourceId = 0; // circle 리소스
    public int mLineTopResourceId = 0;
    public int mLineMiddleResourceId = 0;
    public int mLineBottomResourceId = 0;
    public int mTextColor = 0; // 글씨색.
    public int mDesignType = 0;
    public int mMainTitleFontType = 0;
    /**
     * Other resource fields default to 0, which Android treats as no resource; this one defaults
     * to -1.
     */
    public int mPhoneImgResId = -1; // 전화번호 배경용 icon
}
