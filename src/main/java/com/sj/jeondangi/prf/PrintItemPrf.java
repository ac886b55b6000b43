/*
 * Keeps print order settings in one private preferences file: an item count, prices keyed by item
 * type, and a recommender id. Each setter commits immediately, and each getter supplies its own
 * default when the key is absent.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

public class PrintItemPrf {
    private static final String PREFERENCE_NAME = "PRINT_ITEM_PRE";

    private static final String ITEM_SIZE_ENTITY = "ITEM_SIZE_ENTITY";

    public static final String ITEM_CHARGE_PRINT = "ITEM_CHARGE_PRINT";

    public static final String ITEM_DISTRIBUTE = "ITEM_DISTRIBUTE";

    public static final String RECOMMENDER_ID = "RECOMMENDER_ID";

    public static void setPrintItemSize(Context tmpContext, int tmpPrintItemSize) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ITEM_SIZE_ENTITY, tmpPrintItemSize);
        editor.commit();
    }

    /**
     * Returns 0 until setPrintItemSize has stored a count.
     */
    public static int getPrintItemSize(Context tmpContext) {
        return tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(ITEM_SIZE_ENTITY, 0);
    }

    /**
     * The caller's type string is used directly as the key. It must differ from ITEM_SIZE_ENTITY
     * and RECOMMENDER_ID, which share this file, because reading a key back as a different type
     * than it was written fails.
     */
    public static void setItemPrice(Context tmpContext, String tmpItemType, int tmpPrice) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tmpItemType, tmpPrice);
        editor.commit();
    }

    public static int getItemPrice(Context tmpContext, String tmpItemType) {
        int defaultValue = 0;
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Only the two known types get a nonzero default: ITEM_CHARGE_PRINT yields 18300 and
        // ITEM_DISTRIBUTE 30000 when no price is stored, and any other type yields 0. A stored
        // price is returned instead of the default.
        if(ITEM_CHARGE_PRINT.equals(tmpItemType)) {
            defaultValue = 18300;
        } else if(ITEM_DISTRIBUTE.equals(tmpItemType)) {
            defaultValue = 30000;
        }

        return prefs.getInt(tmpItemType, defaultValue);
    }

    public static void setRecommenderId(Context tmpContext, String tmpRecommenderId) {
        SharedPreferences prefs = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RECOMMENDER_ID, tmpRecommenderId);
        editor.commit();
    }

    public static String getRecommenderId(Context tmpContext) {
        // Empty text means no recommender has been stored.
        return tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(RECOMMENDER_ID, "");
    }
}
