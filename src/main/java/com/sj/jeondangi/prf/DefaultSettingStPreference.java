/*
 * Saves a whole DefaultSettingSt (coordinates, area name, business type, search range, distance
 * type and sort type) to DEFAULT_STTING_PRE in one commit. It can also update the sort type alone,
 * and it rebuilds the struct with a default for every field. Coordinates are kept as strings and
 * parsed when read. The defaults come from resources, and the business-type default depends on
 * whether the device language is Korean.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;

import java.util.Locale;


public class DefaultSettingStPreference {

    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "DEFAULT_STTING_PRE";

    private static final String LONGITUDE_ENTITY = "LONGITUDE_ENTITY";
    private static final String LATITUDE_ENTITY = "LATITUDE_ENTITY";
    private static final String MYUNDONG_ENTITY = "MYUNDONG_ENTITY";
    private static final String BIZ_TYPE_INDEX_ENTITY = "BIZ_TYPE_INDEX_ENTITY";
    private static final String BIZ_TYPE_NAME_ENTITY = "BIZ_TYPE_NAME_ENTITY";
    private static final String BOUND_KM_ENTITY = "BOUND_KM_ENTITY";
    private static final String BOUND_SEARCH_TYPE_ENTITY = "BOUND_SEARCH_TYPE_ENTITY";
    private static final String DISTANCE_TYPE_ENTITY = "DISTANCE_TYPE_ENTITY";
    private static final String HOT_PLACE_BOUND_ENTITY = "HOT_PLACE_BOUND_ENTITY";
    private static final String SORT_TYPE_ENTITY = "SORT_TYPE_ENTITY";


    public static void setDefaultSettingSt(Context tmpContext, DefaultSettingSt tmpDefaultSettingSt) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        // SharedPreferences has no double type, so coordinates are stored as String.valueOf text
        // and restored with Double.parseDouble, which gives back the same double.
        tmpEditor.putString(LONGITUDE_ENTITY, String.valueOf(tmpDefaultSettingSt.mLng));
        tmpEditor.putString(LATITUDE_ENTITY, String.valueOf(tmpDefaultSettingSt.mLat));
        tmpEditor.putString(MYUNDONG_ENTITY, tmpDefaultSettingSt.mMyunDong);
        tmpEditor.putInt(BIZ_TYPE_INDEX_ENTITY, tmpDefaultSettingSt.mBizTypeIndex);
        tmpEditor.putString(BIZ_TYPE_NAME_ENTITY, tmpDefaultSettingSt.mBizTypeName);
        // Both distance values are stored as strings exactly as given, with no parsing.
        tmpEditor.putString(BOUND_KM_ENTITY, tmpDefaultSettingSt.mBoundDistance);
        tmpEditor.putInt(BOUND_SEARCH_TYPE_ENTITY, tmpDefaultSettingSt.mSearchType);
        tmpEditor.putInt(DISTANCE_TYPE_ENTITY, tmpDefaultSettingSt.mDistanceType);
        tmpEditor.putString(HOT_PLACE_BOUND_ENTITY, tmpDefaultSettingSt.mHotPlaceBoundDistance);
        tmpEditor.putInt(SORT_TYPE_ENTITY, tmpDefaultSettingSt.mSortType);
        tmpEditor.commit();
    }

    /**
     * Overwrites only the sort key, leaving every other saved setting unchanged.
     */
    public static void setSortType(
            Context tmpContext, int tmpSortType) {
        SharedPreferences tmpSprf = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor tmpEditor = tmpSprf.edit();
        tmpEditor.putInt(SORT_TYPE_ENTITY, tmpSortType);
        tmpEditor.commit();
    }

    public static DefaultSettingSt getDefaultSettingSt(Context tmpContext) {

        DefaultSettingSt returnValue = new DefaultSettingSt();
        // These business-type defaults apply only while no business type has been saved.
        int tmpBizTypeIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_n_deli_all);
        String tmpBizTypeName = tmpContext.getString(R.string.biz_shop_n_deli_all);
        // Only the language code is compared, so any Korean-language locale keeps the
        // shop-and-delivery default whatever its country, while every other language switches to
        // the individual default.
        if (!tmpContext.getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREA.getLanguage())) {
            tmpBizTypeIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
            tmpBizTypeName = tmpContext.getString(R.string.leaflet_type_individual_title);
        }

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // When nothing is stored, the resource string is parsed instead, so that resource must
        // hold a valid number or NumberFormatException is thrown.
        returnValue.mLng = Double.parseDouble(tmpSharedPreferences.getString(LONGITUDE_ENTITY, tmpContext.getString(R.string.preference_lng)));
        returnValue.mLat = Double.parseDouble(tmpSharedPreferences.getString(LATITUDE_ENTITY, tmpContext.getString(R.string.preference_lat)));
        returnValue.mMyunDong = tmpSharedPreferences.getString(MYUNDONG_ENTITY, tmpContext.getString(R.string.all_location_txt));
        returnValue.mBizTypeIndex = tmpSharedPreferences.getInt(BIZ_TYPE_INDEX_ENTITY, tmpBizTypeIndex);
        returnValue.mBizTypeName = tmpSharedPreferences.getString(BIZ_TYPE_NAME_ENTITY, tmpBizTypeName);
        // Built-in fallbacks when nothing is saved: bound distance "-1", search and distance types
        // 0, hot place bound "0.7", sort type 2.
        returnValue.mBoundDistance = tmpSharedPreferences.getString(BOUND_KM_ENTITY, "-1");
        returnValue.mSearchType = tmpSharedPreferences.getInt(BOUND_SEARCH_TYPE_ENTITY, 0);
        returnValue.mDistanceType = tmpSharedPreferences.getInt(DISTANCE_TYPE_ENTITY, 0);
        returnValue.mHotPlaceBoundDistance = tmpSharedPreferences.getString(HOT_PLACE_BOUND_ENTITY, "0.7");
        returnValue.mSortType = tmpSharedPreferences.getInt(SORT_TYPE_ENTITY, 2);

        return returnValue;
    }
}
