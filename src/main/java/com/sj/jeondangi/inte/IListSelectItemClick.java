/*
 * Callback for a chosen list value, with or without a resource id.
 */
package com.sj.jeondangi.inte;

public interface IListSelectItemClick {
    public void onClickItem(String value, int resId);
    public void onClickItem(String value);
}
