/*
 * Maps caller-chosen names to background image file paths in the preference file bg_info. Unlike
 * the other classes here, the methods are instance methods, so callers need an object even though
 * it holds only the constant file name.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class BgImgInfoPrf {

    final  String PREFERENCE_NAME  = "bg_info";


    public  void setBgFileFullPath(Context tmpContext, String tmpName, String tmpFullPath) {
        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(tmpName, tmpFullPath);
        tmpEditor.commit();
    }

    public  String getBgFileFullPath(Context tmpContext, String tmpName) {
        String returnValue = "";

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // An unknown name yields the empty string, not null.
        returnValue = tmpSharedPreferences.getString(tmpName, returnValue);
        return returnValue;
    }
}
