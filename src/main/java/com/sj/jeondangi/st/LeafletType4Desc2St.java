/*
 * Holds a list of description strings plus separate trad, area, type and price description
 * strings.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

/**
 * 전단지 설명 저장용.
 *
 */
public class LeafletType4Desc2St {
    public ArrayList<String> mArrDesc = new ArrayList<String>();
    public String mDescTrad = "";
    public String mDescArea = "";
    public String mDescType = "";
    public String mDescPrice = "";
}
