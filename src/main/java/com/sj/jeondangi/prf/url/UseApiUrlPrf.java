/*
 * Saves one numeric setting, given as text, in a private preferences file and reads it back, with
 * 1 as the value when none was ever saved.
 */
package com.sj.jeondangi.prf.url;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UseApiUrlPrf {
	public static final String FIELD_NAME_USE_API_URL = "FIELD_NAME_USE_API_URL";
	
	private static final String PREFERENCE_NAME = "USE_API_URL_PRE";
	
	public static void setUrl(Context tmpContext, String tmpUseApUrl) {
		Log.d("xml parsing test", String.format("useVersion : %s", tmpUseApUrl));
        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
		SharedPreferences.Editor tmpEditor = tmpSharedPref.edit();
		
		// Text that is null or not a whole number makes valueOf throw NumberFormatException before
		// anything is written.
		tmpEditor.putInt(FIELD_NAME_USE_API_URL, Integer.valueOf(tmpUseApUrl));
		
		tmpEditor.commit();
	}
	
	public static int getUseApiUrl(Context tmpContext){
        int returnValue;

        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
        // Gives 1 until setUrl has stored a value.
        returnValue = tmpSharedPref.getInt(FIELD_NAME_USE_API_URL, 1);

        return returnValue;
    }
}
