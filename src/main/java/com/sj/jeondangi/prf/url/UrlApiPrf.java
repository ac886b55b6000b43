/*
 * Stores the URL parts for each API type in a private preferences file and rebuilds full URLs from
 * them. setUrl writes five strings under keys made of a field name plus the type, such as
 * "HOST_URL_company". The three getters read the same keys back and join the parts. A part that
 * was never stored reads as an empty string, so call setUrl for a type before building its URLs.
 */
package com.sj.jeondangi.prf.url;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sj.jeondangi.st.UrlSt;

public class UrlApiPrf {

	private static final String PREFERENCE_NAME = "API_URL_PRE";

	public static final String FIELD_NAME_HOST_URL = "HOST_URL";
	public static final String FIELD_NAME_TYPE = "TYPE";
	public static final String FIELD_NAME_VALUE = "VALUE";
	public static final String FIELD_NAME_METHOD = "METHOD";
	public static final String FIELD_NAME_EXP = "EXP";

	
	public static void setUrl(Context tmpContext, UrlSt tmpUrlSt) {

        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
		SharedPreferences.Editor tmpEditor = tmpSharedPref.edit();
		
		// Each key gets the type as a suffix, so each type has its own set of five entries and
		// saving a type again overwrites only that type's entries.
		tmpEditor.putString(String.format("%s_%s", FIELD_NAME_HOST_URL, tmpUrlSt.mType), tmpUrlSt.mHostUrl);
		tmpEditor.putString(String.format("%s_%s", FIELD_NAME_TYPE, tmpUrlSt.mType), tmpUrlSt.mType);
		tmpEditor.putString(String.format("%s_%s", FIELD_NAME_VALUE, tmpUrlSt.mType), tmpUrlSt.mVlaue);
		tmpEditor.putString(String.format("%s_%s", FIELD_NAME_METHOD, tmpUrlSt.mType), tmpUrlSt.mMethod);
		tmpEditor.putString(String.format("%s_%s", FIELD_NAME_EXP, tmpUrlSt.mType), tmpUrlSt.mExp);
		
		// mType must be non-null: the keys above would just contain "null", but this equals call
		// throws.
		if(tmpUrlSt.mType.equals("company")){
			Log.d("companyWebTest", String.format("set url : %s", tmpUrlSt.mHostUrl));
			Log.d("companyWebTest", String.format("set url : %s", tmpUrlSt.mVlaue));
		}
		// commit writes to disk synchronously before setUrl returns.
		tmpEditor.commit();
	}
	
	public static String getApiUrl(Context tmpContext, String tmpType){
        String returnValue;

        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
        returnValue = String.format("%s%s", tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_HOST_URL, tmpType), ""),
                tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_VALUE, tmpType), ""));

        return returnValue;
    }

    public static String getContentsImgUrl(Context tmpContext, String tmpType, int tmpIndex){
        String returnValue;

        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
        returnValue = String.format("%s%s%d%s", tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_HOST_URL, tmpType), ""),
                tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_VALUE, tmpType), ""), tmpIndex,
                tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_EXP, tmpType), ""));

        return returnValue;
    }

    public static String getStaticImgUrl(Context tmpContext, String tmpType){
        String returnValue;

        SharedPreferences tmpSharedPref = tmpContext.getSharedPreferences(PREFERENCE_NAME, tmpContext.MODE_PRIVATE);
        // Built the same way as the content image URL, but with no index between value and exp.
        returnValue = String.format("%s%s%s", tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_HOST_URL, tmpType), ""),
                tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_VALUE, tmpType), ""),
                tmpSharedPref.getString(String.format("%s_%s", FIELD_NAME_EXP, tmpType), ""));

        return returnValue;
    }
}
