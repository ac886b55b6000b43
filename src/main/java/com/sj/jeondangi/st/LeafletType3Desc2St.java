/*
 * Holds a list of description strings plus one detail string.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

/**
 * 전단지 설명 저장용.
 *
 */
public class LeafletType3Desc2St {
    public ArrayList<String> mArrDesc = new ArrayList<String>();
    public String mDescDetail = "";

}
