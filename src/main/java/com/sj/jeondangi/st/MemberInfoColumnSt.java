package com.sj.jeondangi.st;

/**
 * 회원 정보
 */
public class MemberInfoColumnSt {
    /**
     * Id is -1 until assigned; mIsLogin starts false.
     */
    public long mId = -1; // 회원정보 idx.
    public String mPhoneNum = ""; // 휴대폰 번호
    public String mLoginId = ""; // 로그인 ID;
    public String mLoginPw = "";   // 로그인 pw
    public boolean mIsLogin = false; // 로그인 하였는지의 여부.
}
