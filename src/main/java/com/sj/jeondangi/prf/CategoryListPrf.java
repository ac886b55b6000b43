/*
 * Saves category records field by field into the preference file CATEGORY_PRE and rebuilds them,
 * along with a first index kept per parent index. Each field is stored under a key made by
 * formatting the category index into a pattern, so index 12 gives keys such as 12_NAME and
 * 12_ORDER. Reads start from defaults supplied by SpContantsValue and overwrite only the fields
 * found in storage. The coupon leaflet type is answered from resources without touching storage at
 * all.
 */
package com.sj.jeondangi.prf;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CategoryListSt;

/**
 * 카테고리 정보를 SharedPreference 에 저장하고 불러온다.
 */


public class CategoryListPrf {

    /**
     * Preference 의 이름
     */
    private static final String PREFERENCE_NAME = "CATEGORY_PRE";

    /**
     * 부모 index 별 첫 index 저장시 사용되는 키
     */
    private static final String FIRST_ENTITY = "%d_FIRST_INDEX";


    /**
     * Per-field key patterns; %d is replaced by the category index, so each category owns its own
     * set of seven keys.
     */
    private static final String INDEX_ENTITY = "%d_INDEX";
    private static final String NAME_ENTITY = "%d_NAME";
    private static final String PARENT_INDEX_ENTITY = "%d_PARENT_INDEX";
    private static final String ORDER_ENTITY = "%d_ORDER";
    private static final String LEAFLET_TYPE_ENTITY = "%d_LEAFLET_TYPE";
    private static final String NEXT_INPUT_ADDR_ENTITY = "%d_NEXT_INPUT_ADDR";
    private static final String HAS_IMAGE_TYPE_ENTITY = "%d_HAS_IMAGE_TYPE";
    private static final String LIST_FIRST_INDEX_ENTITY = "%d_LIST_FIRST_INDEX_ENTITY";


    /**
     * 업소 부모 id 값
     */
    public static final int SHOP_PARENT_INDEX = -2;

    /**
     * 배송 부모 id 값
     */
    public static final int DELIVERY_PARENT_INDEX = -3;

    /**
     * 개인 부모 id 값
     */
    public static final int INDIVIDUAL_PARENT_INDEX = -4;


    /**
     * Records which category index comes first under a parent; for parent -2 the key becomes
     * "-2_FIRST_INDEX".
     */
    public static void setFirstIndex(Context tmpContext, int tmpParentIndex, int tmpFirstIndex) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        String tmpEditEntity = String.format(FIRST_ENTITY, tmpParentIndex);
        tmpEditor.putInt(tmpEditEntity, tmpFirstIndex);
        tmpEditor.commit();
    }

    public static int getFirstIndex(Context tmpContext, int tmpParentIndex) {

        // The per-parent default from SpContantsValue is returned when nothing was stored for this
        // parent.
        int returnValue = SpContantsValue.getDefaultCategoryFirstIndex(tmpParentIndex);

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String tmpEditEntity = String.format(FIRST_ENTITY, tmpParentIndex);
        returnValue = tmpSharedPreferences.getInt(tmpEditEntity, returnValue);
        return returnValue;
    }

    /**
     * Writes all seven fields in one commit. Keys are derived from mIndex, so saving a record
     * under a different index leaves the keys of the old index in place.
     */
    public static void setCategory(Context tmpContext, CategoryListSt tmpCategoryListSt) {

        SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor tmpEditor = tmpSharedPreferences.edit();
        String tmpEditEntity = String.format(INDEX_ENTITY, tmpCategoryListSt.mIndex);
        // The index is stored as a value under its own key as well, so getCategory can read it
        // back like any other field.
        tmpEditor.putInt(tmpEditEntity, tmpCategoryListSt.mIndex);
        tmpEditEntity = String.format(NAME_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putString(tmpEditEntity, tmpCategoryListSt.mName);
        tmpEditEntity = String.format(PARENT_INDEX_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putInt(tmpEditEntity, tmpCategoryListSt.mParentIndex);
        tmpEditEntity = String.format(ORDER_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putInt(tmpEditEntity, tmpCategoryListSt.mOrder);
        tmpEditEntity = String.format(LEAFLET_TYPE_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putInt(tmpEditEntity, tmpCategoryListSt.mLeafletTypeIndex);
        tmpEditEntity = String.format(NEXT_INPUT_ADDR_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putBoolean(tmpEditEntity, tmpCategoryListSt.mIsInputAddrINRegister);
        tmpEditEntity = String.format(HAS_IMAGE_TYPE_ENTITY, tmpCategoryListSt.mIndex);
        tmpEditor.putBoolean(tmpEditEntity, tmpCategoryListSt.mHasImageType);
        tmpEditor.commit();
    }

    public static CategoryListSt getCategory(Context tmpContext, int tmpIndex) {

        CategoryListSt returnValue;
        // The coupon leaflet type value is read from resources, and any tmpIndex equal to it skips
        // storage entirely.
        int leafletTypeCoupon = tmpContext.getResources().getInteger(R.integer.tag_leaflet_type_coupon);
        if (tmpIndex == leafletTypeCoupon) {
            returnValue = new CategoryListSt();
            // The built coupon record has index 0 while its parent and leaflet type are both the
            // coupon value, and both flags are true.
            returnValue.mIndex = 0;
            returnValue.mName = tmpContext.getString(R.string.leaflet_type_coupon_txt);
            returnValue.mParentIndex = leafletTypeCoupon;
            returnValue.mOrder = 0;
            returnValue.mLeafletTypeIndex = leafletTypeCoupon;
            returnValue.mIsInputAddrINRegister = true;
            returnValue.mHasImageType = true;
        } else {
            // Each read below falls back to the matching field of this default record, so a
            // category with only some keys saved comes back as a mix of stored and default values.
            returnValue = SpContantsValue.getDefaultCategorySt(tmpContext, tmpIndex);
            SharedPreferences tmpSharedPreferences = tmpContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            String tmpEditEntity = String.format(INDEX_ENTITY, tmpIndex);
            // For tmpIndex 12 this reads key "12_INDEX" and keeps the default index if that key is
            // absent.
            returnValue.mIndex = tmpSharedPreferences.getInt(tmpEditEntity, returnValue.mIndex);
            tmpEditEntity = String.format(NAME_ENTITY, tmpIndex);
            returnValue.mName = tmpSharedPreferences.getString(tmpEditEntity, returnValue.mName);
            tmpEditEntity = String.format(PARENT_INDEX_ENTITY, tmpIndex);
            returnValue.mParentIndex = tmpSharedPreferences.getInt(tmpEditEntity, returnValue.mParentIndex);
            tmpEditEntity = String.format(ORDER_ENTITY, tmpIndex);
            returnValue.mOrder = tmpSharedPreferences.getInt(tmpEditEntity, returnValue.mOrder);
            tmpEditEntity = String.format(LEAFLET_TYPE_ENTITY, tmpIndex);
            returnValue.mLeafletTypeIndex = tmpSharedPreferences.getInt(tmpEditEntity, returnValue.mLeafletTypeIndex);
            tmpEditEntity = String.format(NEXT_INPUT_ADDR_ENTITY, tmpIndex);
            returnValue.mIsInputAddrINRegister = tmpSharedPreferences.getBoolean(tmpEditEntity, returnValue.mIsInputAddrINRegister);
            tmpEditEntity = String.format(HAS_IMAGE_TYPE_ENTITY, tmpIndex);
            returnValue.mHasImageType = tmpSharedPreferences.getBoolean(tmpEditEntity, returnValue.mHasImageType);
        }

        return returnValue;
    }

}
