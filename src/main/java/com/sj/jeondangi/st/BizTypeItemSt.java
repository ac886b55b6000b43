/*
 * Holds a list of code-name items and the index of the selected one, starting at 0.
 */
package com.sj.jeondangi.st;

import java.util.ArrayList;

public class BizTypeItemSt {
    public ArrayList<ItemInfoSt> mArrBizType = new ArrayList<ItemInfoSt>();
    public int mSelectedIndex = 0;
}
