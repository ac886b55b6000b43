/*
 * Stores and reads advertisement URL strings in the private preference file AD_IMAGE_PRE, keyed by
 * a caller-supplied field name. The four public constants are the keys used for two pairs: a full
 * image with its link, and a banner image with its link.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class AdImagePrf {

    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "AD_IMAGE_PRE";

    public static final String FIELD_NAME_IMAGE_URL = "FIELD_NAME_IMAGE_URL";
    public static final String FIELD_NAME_LINK_URL = "FIELD_NAME_LINK_URL";

    public static final String FIELD_NAME_BANNER_IMAGE_URL = "FIELD_NAME_BANNER_IMAGE_URL";
    public static final String FIELD_NAME_BANNER_LINK_URL = "FIELD_NAME_BANNER_LINK_URL";

    /**
     * Writes one string under the given key and commits synchronously, so a following getUrl sees
     * it at once. Any key string is accepted, not only the constants below.
     */
    public static void setUrl(Context tmpContext, String tmpFieldName, String tmpValue) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(tmpFieldName, tmpValue);
        tmpEditor.commit();
    }

    public static String getUrl(Context tmpContext, String tmpFieldName) {
        String returnValue = "";

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A key that was never written yields the empty string rather than null.
        returnValue = tmpSharedPreferences.getString(tmpFieldName, returnValue);
        return returnValue;
    }
}
