/*
 * Holds two lists of message strings and two single bottom-left and bottom-right messages.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class MsgListSt {
    public ArrayList<String> mMyPageMsg = new ArrayList<String>();
    public ArrayList<String> mBuyPageMsg = new ArrayList<String>(); // 구입 결제-완료 하단 설명
    public String mBottomLeftMsg = "";
    public String mBottomRightMsg = "";
}
