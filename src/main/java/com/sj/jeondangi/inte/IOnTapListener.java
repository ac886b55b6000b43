/*
 * Callback for a tap that carries no details about the view.
 */
package com.sj.jeondangi.inte;

public interface IOnTapListener {
    public void onViewClick();
}
