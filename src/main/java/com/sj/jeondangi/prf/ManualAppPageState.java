/*
 * Stores one boolean flag for the manual page in its own private preferences file, through
 * instance methods rather than static ones.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class ManualAppPageState {

    final String PREFERENCE_NAME = "manual_app_page";

    final String IS_SHOW_MANUAL_PAGE = "IS_SHOW_MANUAL_PAGE";

    public void setRegistState(Context tmpContext, boolean tmpIsRegist) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_SHOW_MANUAL_PAGE, tmpIsRegist);
        editor.commit();
    }

    public boolean getRegistState(Context tmpContext) {

        // The default of true means the flag reads as set until setRegistState stores a value.
        boolean returnValue = true;

        returnValue = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(IS_SHOW_MANUAL_PAGE, returnValue);

        return returnValue;
    }
}
