package com.sj.jeondangi.st;

/**
 * Both URLs start as empty strings rather than null.
 */
public class AdImageSt {
    public String mImageUrl = ""; // 광고 이미지의 url
    public String mLinkUrl = ""; // 광고 이미지 선택시 이동 url
}
