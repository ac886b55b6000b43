/*
 * Parses a per-area count reply into a ResponseCountByLocaleSt. It reads the code, message and
 * overall count, then turns each entry of the "state" array into a CountByLocaleSt, appended in
 * array order to mInfoHotPlace.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.CountByLocaleSt;
import com.sj.jeondangi.st.ResponseCountByLocaleSt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCountByLocaleDs
{
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_HOT_PLACE_COUNT = "count";
	final String FIELD_NAME_INFO_ARR = "state";
	final String FIELD_NAME_ADRR = "address";
	final String FIELD_NAME_NICK_NAME = "addr";
	final String FIELD_NAME_LAT = "x";
	final String FIELD_NAME_LNG = "y";
	final String FIELD_NAME_LEAFLET_COUNT = "cnt";
	final String FIELD_NAME_DISTANCE_BOUND = "km";

	/**
	 * Null or empty input returns null. A JSONException returns the partly filled object, keeping
	 * any entries added before the failing one.
	 */
	public ResponseCountByLocaleSt parse( String tmpInputStream )
	{
		ResponseCountByLocaleSt returnValue = null;
		if( tmpInputStream != null && tmpInputStream.length() >= 1 )
		{
			returnValue = new ResponseCountByLocaleSt();
			try {
				JSONObject obj = new JSONObject(tmpInputStream);
				if( !obj.isNull(FIELD_NAME_CD) ){
					returnValue.mCode = obj.getInt(FIELD_NAME_CD);
				}
				if( !obj.isNull(FIELD_NAME_MSG) ){
					returnValue.mMsg = obj.getString(FIELD_NAME_MSG);
				}
				if( !obj.isNull(FIELD_NAME_HOT_PLACE_COUNT) ){
					returnValue.mCnt = obj.getInt(FIELD_NAME_HOT_PLACE_COUNT);
				}

				if( !obj.isNull(FIELD_NAME_INFO_ARR) ){
					JSONArray arrObj = obj.getJSONArray(FIELD_NAME_INFO_ARR);
					for(int i = 0; i < arrObj.length(); i++)
					{
						JSONObject itemObj = arrObj.getJSONObject(i);
						CountByLocaleSt itemData = new CountByLocaleSt();
						// The "address" key goes to mAddr, and the shorter "addr" key goes to
						// mNickName.
						if( !itemObj.isNull(FIELD_NAME_ADRR) ){
							itemData.mAddr = itemObj.getString(FIELD_NAME_ADRR);
						}
						if( !itemObj.isNull(FIELD_NAME_NICK_NAME) ){
							itemData.mNickName = itemObj.getString(FIELD_NAME_NICK_NAME);
						}
						if( !itemObj.isNull(FIELD_NAME_LEAFLET_COUNT) ){
							itemData.mCount = itemObj.getInt(FIELD_NAME_LEAFLET_COUNT);
						}
						// Key "x" is stored as mLat and key "y" as mLng; getDouble also accepts
						// numeric strings, e.g. "37.5".
						if( !itemObj.isNull(FIELD_NAME_LAT) ){
							itemData.mLat = itemObj.getDouble(FIELD_NAME_LAT);
						}
						if( !itemObj.isNull(FIELD_NAME_LNG) ){
							itemData.mLng = itemObj.getDouble(FIELD_NAME_LNG);
						}
						// The "km" value is kept as a string, not a number.
						if( !itemObj.isNull(FIELD_NAME_DISTANCE_BOUND) ){
							itemData.mDistanceBound = itemObj.getString(FIELD_NAME_DISTANCE_BOUND);
						}

						returnValue.mInfoHotPlace.add(itemData);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}

}
