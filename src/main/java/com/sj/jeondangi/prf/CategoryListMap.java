package com.sj.jeondangi.prf;

import android.util.Log;

import com.sj.jeondangi.st.CategoryListSt;

import java.util.HashMap;

/**
 *
 * 카테고리 리스트를 Key : Integer, Value : CategoryListSt 로  선언한 Hash Map
 */


public class CategoryListMap {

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
     * 카테고리 index 를 키로 하는 CategoryListSt 맵
     */
    private static HashMap<Integer, CategoryListSt> mAllCategoryListMap = new HashMap<>();

    /**
     *  Map 초기화
     */
    public static void clearMap() {
        mAllCategoryListMap.clear();
    }

    /**
     * The log line reads every field, so a null argument throws NullPointerException here before
     * anything is stored.
     */
    public static void putCategoryInfo(CategoryListSt tmpCategoryListSt) {

        Log.d("category map test", String.format("index :%d, name : %s, mOrder : %d, mLeafletTypeIndex : %d, mParentIndex : %d mHasImageType : %s, mIsInputAddrINRegister : %s",
                tmpCategoryListSt.mIndex, tmpCategoryListSt.mName, tmpCategoryListSt.mOrder, tmpCategoryListSt.mLeafletTypeIndex, tmpCategoryListSt.mParentIndex, tmpCategoryListSt.mHasImageType ? "true" : "false", tmpCategoryListSt.mIsInputAddrINRegister ? "true" : "false"));

        // A later entry with the same mIndex replaces the earlier one. The map is static, so
        // entries last for the whole process until clearMap runs.
        mAllCategoryListMap.put(tmpCategoryListSt.mIndex, tmpCategoryListSt);
    }


    /**
     *  key값에 해당하는 CategoryListSt 값을 리턴한다.
     * @param tmpKey
     * @return
     */
    public static CategoryListSt getAllCategoryList(Integer tmpKey) {


        // Returns null for an index that was never put.
        CategoryListSt returnValue = mAllCategoryListMap.get(tmpKey);
        return returnValue;
    }


    /**
     *  Map 의 크기를 알려준다.
     * @return
     */
    public static int getMapSize() {
        return mAllCategoryListMap.size();
    }

}
