package com.sj.jeondangi.st;

import android.graphics.Bitmap;

/**
 * 인쇄 주문 완료
 */
public class PrintItemInputOrderSt {
    public int mItemType = 0; // server item type
    public int mPaymentType = 0; // 결제 수단.
    public String mItemName = "";
    public String mItemLanguageCd = "";
    public String mLeafletTitle = ""; // 인쇄할 전단지의 title
    public int mItemPrice = 0;
    public int mFreeType = 1; // 전단지 무상 update type.  1;  무상 6개월, 2; 유가 전단지.
    public int mImgType = 1; // 등록시 선택된 전단지의 img type
    /**
     * The volume and the subway count are strings defaulting to "0", not ints.
     */
    public String mItemVolume = "0"; // 요청 부수
    public String mReceiveName = "";
    /**
     * Postcode and receiver phone are kept as separate string parts.
     */
    public String mReceivePostNum1 = "";
    public String mReceivePostNum2 = "";
    public String mReceiveAddr1 = "";
    public String mReceiveAddr2 = ""; // 주소는 , 로 구분지을것. -> 상세 주소 완성본.
    public String mReceivePhone1 = "";
    public String mReceivePhone2 = "";
    public String mReceivePhone3 = "";
    public String mReceiveMsg = ""; // 배송 메세지
    public String mSendMsg = ""; // 보내는 사람 메세지.
    public int mProductType = 1; // 제품 type.(0:테이블 탑, 1 책자  , 2:등록비)
    public String mSubwayLine = ""; // 지하철 라인
    public String mSubwayStation = ""; // 지하철 역
    public String mSubwayEctrc = "0"; // 지하철 전단 매수
    public String mSubwayDate = ""; // 지하철 전단 날자.
    public String mSubwayTime = ""; // 지하철 전단 시간

    // bitmap 으로 한정.
    public Bitmap mFrontLeafletBitmap = null; // 전달받은 전단지 이미지;
}
