/*
 * Fragment events for a purchase list: opening details, cancelling a purchase by id, and going
 * back. Each event is tagged with its page index.
 */
package com.sj.jeondangi.inte.frag;

import com.sj.jeondangi.st.buy.BuyListSt;

public interface IFragEvent {
    public void onDetailClick(int pageIndex, BuyListSt buyList, int position);
    public void onBuyCancelClick(int pageIndex, String buyId, int position);
    public void onBackClick(int pageIndex);
}
