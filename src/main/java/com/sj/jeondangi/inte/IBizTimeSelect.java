/*
 * Callback for a view click that starts editing business hours.
 */
package com.sj.jeondangi.inte;

import android.view.View;

public interface IBizTimeSelect {
    public void editBizTimeClick(View view);
}
