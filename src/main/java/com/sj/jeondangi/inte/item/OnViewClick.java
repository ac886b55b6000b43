/*
 * Host callbacks for a multi-page print item flow: choosing an item type and item, confirming
 * info, going back, distribution and payment info, and payment errors. Every method except
 * onPaymentError takes a tab or page index, so the host knows which step raised the event.
 */
package com.sj.jeondangi.inte.item;

import com.sj.jeondangi.st.item.DeliveryInfoSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;

public interface OnViewClick {
    public void onItemTypeClick(int tabIndex, int pageIndex, int lastPageIndex);
    public void onItemSelectClick(int tabIndex, int pageIndex);
    public void onItemInfoOkClick(int tabIndex, int pageIndex);
    public void onBackInfoOkClick(int tabIndex, int pageIndex);
    public void onBackClick(int pageIndex);
    public void onPaymentError();
    public void onFragResume(int pageIndex);
    public void onItemSelected(int pageIndex);
    public void onDistributeOkClick(int tabIndex, DistributeInfoSt distributeInfo);
    public void onPaymentInfoBackClick(int tabIndex, DeliveryInfoSt delieryInfo);
    /**
     * PrintPreViewFrag calls this with its page index in the tabIndex position.
     */
    public void onPaymentInfoOkClick(int tabIndex, DeliveryInfoSt delieryInfo);
    public void onOkClick(int tabIndex);
}
