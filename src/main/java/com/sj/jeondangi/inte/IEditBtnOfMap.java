/*
 * Callback for a view click that starts editing the map.
 */
package com.sj.jeondangi.inte;

import android.view.View;

public interface IEditBtnOfMap {
    public void editMapClick(View view);
}
