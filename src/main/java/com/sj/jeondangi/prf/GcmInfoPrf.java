/*
 * Persists a boolean check flag and a token string under the two public keys in GCM_INFO_PRE. Each
 * setter writes one key in its own commit, so the flag and the token are saved and read
 * independently, and neither getter depends on the other value.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class GcmInfoPrf {

    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "GCM_INFO_PRE";

    public static final String FIELD_NAME_GCM_CHECK = "FIELD_NAME_GCM_CHECK";
    public static final String FIELD_NAME_GCM_TOKEN = "FIELD_NAME_GCM_TOKEN";

    /**
     * Commits synchronously, so getGcmCheck sees the new value right after this returns.
     */
    public static void setGcmCheck(Context tmpContext, boolean tmpGcmCheck) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putBoolean(FIELD_NAME_GCM_CHECK, tmpGcmCheck);
        tmpEditor.commit();
    }

    public static boolean getGcmCheck(Context tmpContext) {
        // Reads false until setGcmCheck has stored a value.
        boolean returnValue = false;

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        returnValue = tmpSharedPreferences.getBoolean(FIELD_NAME_GCM_CHECK, returnValue);
        return returnValue;
    }

    /**
     * Replaces any previously stored token.
     */
    public static void setGcmToken(Context tmpContext, String tmpGcmTocken) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(FIELD_NAME_GCM_TOKEN, tmpGcmTocken);
        tmpEditor.commit();
    }

    public static String getGcmTocken(Context tmpContext) {
        String returnValue = "";

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns the empty string until a token has been saved.
        returnValue = tmpSharedPreferences.getString(FIELD_NAME_GCM_TOKEN, returnValue);
        return returnValue;
    }

}
