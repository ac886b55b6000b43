/*
 * Keeps category names in CATEGORY_NAME_PRE, keyed by the decimal text of the category index; for
 * example, index 7 is stored under key "7".
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 카테고리 명을 SharedPreference 에 저장한다.
 */
public class CategoryNamePrf {

    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "CATEGORY_NAME_PRE";


    /**
     * The name comes before the index in the parameters. Saving again for the same index replaces
     * the earlier name.
     */
    public static void setCategoryName(Context tmpContext, String tmpNamae, int tmpIndex) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        tmpEditor.putString(String.valueOf(tmpIndex), tmpNamae);
        tmpEditor.commit();

    }

    /**
     * 카테고리 명을 가져온다.
     * @param tmpContext
     * @param tmpIndex
     * @return
     */
    public static String getCategoryName(Context tmpContext, int tmpIndex) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Falls back to the empty string for an index that was never named.
        String returnValue = tmpSharedPreferences.getString(String.valueOf(tmpIndex), "");

        return returnValue;
    }

}
