/*
 * Persists a single self-location boolean in its own private preferences file, committed
 * synchronously on each write.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SelfLocationPrf {

    private static final String PREFERENCE_NAME = "SELF_LOCATION_PRE";

    private static final String LEFT_BOTTOM_MSG_ENTITY = "SELF_LOCATION_ENTITY";

    public static void setSelfLocation(Context tmpContext, boolean tmpIsSelfLocation) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes under the key held in LEFT_BOTTOM_MSG_ENTITY, so changing that constant's value
        // loses the stored choice.
        editor.putBoolean(LEFT_BOTTOM_MSG_ENTITY, tmpIsSelfLocation);
        editor.commit();
    }

    public static boolean getSelfLocation(Context tmpContext) {
        // Defaults to true, so self location reads as on until setSelfLocation stores false.
        boolean returnValue = true;

        returnValue = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(LEFT_BOTTOM_MSG_ENTITY, returnValue);

        Log.d("right bottom msg test", String.format("getRightBottomMsg ---- %s", returnValue));
        return returnValue;
    }
}
