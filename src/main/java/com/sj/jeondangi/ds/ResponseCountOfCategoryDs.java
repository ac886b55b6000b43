/*
 * Parses a per-category count reply into a ResponseCountOfCategorySt. Top-level totals are read
 * first. Then three arrays (individual, shop and delivery) are walked in the same way: each entry
 * becomes an ElementItemSt appended to its own list. Its category and count are also put into the
 * one mArrBizCount shared by all three arrays. Only the individual array also feeds four dedicated
 * total fields, picked by category index.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ElementItemSt;
import com.sj.jeondangi.st.ResponseCountOfCategorySt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCountOfCategoryDs
{
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_TOTAL_COUNT = "count";
	final String FIELD_NAME_INDIVIDUAL_TOTAL_COUNT = "individualCnt";
	final String FIELD_NAME_SHOP_TOTAL_COUNT = "shopCnt";
	final String FIELD_NAME_HOME_SERVICE_TOTAL_COUNT = "deliveryCnt";
	final String FIELD_NAME_ARR_INDIVIDUAL = "individualList";
	final String FIELD_NAME_ARR_SHOP = "shopList";
	final String FIELD_NAME_ARR_HOME_SERVICE = "deliveryList";
	final String FIELD_NAME_CATEGORY_TYPE= "category";
	final String FIELD_NAME_CNT = "cnt";
	final String FIELD_NAME_NAME = "name";

	/**
	 * Null or empty input returns null. A JSONException returns the partly filled object, so a
	 * list may stop short in the middle of an array.
	 */
	public ResponseCountOfCategorySt parse( String tmpInputStream )
	{
		ResponseCountOfCategorySt returnValue = null;
		if( tmpInputStream != null && tmpInputStream.length() >= 1 )
		{
			returnValue = new ResponseCountOfCategorySt();
			try {
				JSONObject obj = new JSONObject(tmpInputStream);
				if( !obj.isNull(FIELD_NAME_CD) ){
					returnValue.mCode = obj.getInt(FIELD_NAME_CD);
				}
				if( !obj.isNull(FIELD_NAME_MSG) ){
					returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
				}
				if( !obj.isNull(FIELD_NAME_TOTAL_COUNT) ){
					returnValue.mTotalCount = obj.getInt(FIELD_NAME_TOTAL_COUNT);
				}

				if( !obj.isNull(FIELD_NAME_INDIVIDUAL_TOTAL_COUNT) ){
					returnValue.mIndividualTotalCount = obj.getInt(FIELD_NAME_INDIVIDUAL_TOTAL_COUNT);
				}

				if( !obj.isNull(FIELD_NAME_SHOP_TOTAL_COUNT) ){
					returnValue.mShopTotalCount = obj.getInt(FIELD_NAME_SHOP_TOTAL_COUNT);
				}

				if( !obj.isNull(FIELD_NAME_HOME_SERVICE_TOTAL_COUNT) ){
					returnValue.mHomeServiceTotalCount = obj.getInt(FIELD_NAME_HOME_SERVICE_TOTAL_COUNT);
				}

				if( !obj.isNull(FIELD_NAME_ARR_INDIVIDUAL) ){
					JSONArray arrObj = obj.getJSONArray(FIELD_NAME_ARR_INDIVIDUAL);
					for(int i = 0; i < arrObj.length() ; i ++ )
					{
						// An entry without "category" is put under key -1, and one without "cnt"
						// is put with count 0; ElementItemSt keeps its own defaults for those
						// fields.
						int categoryType = -1;
						int categoryCount = 0;
						ElementItemSt itemCategory = new ElementItemSt();
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CATEGORY_TYPE) ){
							categoryType = arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
							itemCategory.mIndex =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
						}
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CNT) ){
							categoryCount = arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
							itemCategory.mCount =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
						}
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_NAME) ){
							// Only the literal text backslash-r-backslash-n is replaced by a
							// newline, so a name sent as "A\\r\\nB" in the JSON source shows as
							// two lines. Real line breaks decoded from JSON escapes are left
							// untouched.
							String nickName = arrObj.getJSONObject(i).getString(FIELD_NAME_NAME).replace("\\r\\n", "\n");
							itemCategory.mNickName =  nickName;
						}
						// Four category indexes copy their count into dedicated totals. For
						// example, {"category":21,"cnt":5} sets mJobTotalCount to 5, and any other
						// index sets none of them. When one index appears twice, the later entry's
						// count wins.
						if( itemCategory.mIndex == 28 ){
							returnValue.mFunTotalCount = itemCategory.mCount;
						}
						else if( itemCategory.mIndex == 21 ){
							returnValue.mJobTotalCount = itemCategory.mCount;
						}
						else if( itemCategory.mIndex == 22 ){
							returnValue.mRoomTotalCount = itemCategory.mCount;
						}
						else if( itemCategory.mIndex == 23 ){
							returnValue.mFindTotalCount = itemCategory.mCount;
						}

						// All three arrays put into this same mArrBizCount, keyed by category
						// index, in order: the individual array first, then shop, then delivery.
						returnValue.mArrBizCount.put(categoryType, categoryCount);
						returnValue.mArrIndividual.add(itemCategory);
					}
				}

				if( !obj.isNull(FIELD_NAME_ARR_SHOP) ){
					JSONArray arrObj = obj.getJSONArray(FIELD_NAME_ARR_SHOP);
					for(int i = 0; i < arrObj.length() ; i ++ )
					{
						int categoryType = -1;
						int categoryCount = 0;
						ElementItemSt itemCategory = new ElementItemSt();
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CATEGORY_TYPE) ){
							categoryType = arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
							itemCategory.mIndex =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
						}
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CNT) ){
							categoryCount = arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
							itemCategory.mCount =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
						}

						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_NAME) ){
							String nickName = arrObj.getJSONObject(i).getString(FIELD_NAME_NAME).replace("\\r\\n", "\n");
							itemCategory.mNickName =  nickName;
						}
						// Shop entries get no dedicated totals; they go only to mArrBizCount and
						// mArrShop.
						returnValue.mArrBizCount.put(categoryType, categoryCount);
						returnValue.mArrShop.add(itemCategory);
					}
				}

				if( !obj.isNull(FIELD_NAME_ARR_HOME_SERVICE) ){
					JSONArray arrObj = obj.getJSONArray(FIELD_NAME_ARR_HOME_SERVICE);
					for(int i = 0; i < arrObj.length() ; i ++ )
					{
						int categoryType = -1;
						int categoryCount = 0;
						ElementItemSt itemCategory = new ElementItemSt();
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CATEGORY_TYPE) ){
							categoryType = arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
							itemCategory.mIndex =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CATEGORY_TYPE);
						}
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_CNT) ){
							categoryCount = arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
							itemCategory.mCount =  arrObj.getJSONObject(i).getInt(FIELD_NAME_CNT);
						}
						if( !arrObj.getJSONObject(i).isNull(FIELD_NAME_NAME) ){
							String nickName = arrObj.getJSONObject(i).getString(FIELD_NAME_NAME).replace("\\r\\n", "\n");
							itemCategory.mNickName =  nickName;
						}

						// Entries from "deliveryList" land in mArrHomeService and in the shared
						// mArrBizCount.
						returnValue.mArrBizCount.put(categoryType, categoryCount);
						returnValue.mArrHomeService.add(itemCategory);
					}
				}



			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}

}
