/*
 * Persists the app's version name and version code together in the private preference file
 * APP_VERSION_PRE and reads each one back through its own getter.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class AppVersionPrf {


    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "APP_VERSION_PRE";

    /**
     * Values already saved are found only under this exact key text, so editing the string would
     * make earlier saves unreadable.
     */
    public static final String FIELD_NAME_APP_VERSION = "FIELD_NAME_APP_VERSIION";
    public static final String FIELD_NAME_APP_CODE = "FIELD_NAME_APP_CODE";


    /**
     * 앱의 버전이름과 버전코드를 저장한다.
     *
     * @param tmpContext
     * @param tmpAppVersion
     * @param tmpAppCode
     */
    public static void setAppVersion(Context tmpContext, String tmpAppVersion, int tmpAppCode) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Both values go through one editor and one commit, so they are written together.
        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(FIELD_NAME_APP_VERSION, tmpAppVersion);
        tmpEditor.putInt(FIELD_NAME_APP_CODE, tmpAppCode);
        tmpEditor.commit();
    }

    public static String getAppVersion(Context tmpContext) {
        String returnValue = "";

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns the empty string until setAppVersion has run at least once.
        returnValue = tmpSharedPreferences.getString(FIELD_NAME_APP_VERSION, returnValue);
        return returnValue;
    }

    public static int getAppCode(Context tmpContext) {
        int returnValue = 0;

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns 0 until setAppVersion has run, so callers cannot tell "never saved" from a saved
        // code of 0.
        returnValue = tmpSharedPreferences.getInt(FIELD_NAME_APP_CODE, returnValue);
        return returnValue;
    }

}
