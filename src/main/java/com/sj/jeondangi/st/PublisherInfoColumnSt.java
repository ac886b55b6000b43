package com.sj.jeondangi.st;

/**
 * 사장님 정보
 */
public class PublisherInfoColumnSt {
    public long mId = -1; // 사장님 정보 id.
    public String mShopName = ""; // 상호명.
    public String mPhoneNum = ""; // 전화번호 H
    public String mAddr = ""; // 주소.
    public String mAddrDetail = ""; // 주소 상세
    public byte[] mAddrMap = null; // 지도의 bytearray
    public String mAddrMapUrl = ""; // 지도의 서버 url
    /**
     * Coordinates start at -1; the map bytes start null.
     */
    public double mLongitude = -1; // 경도
    public double mLatitude = -1; // 위도
}
