/*
 * Turns a leaflet status response into a StateOfLeafletSt. The top-level code, msg, hp, sendMsg
 * and errorMsg are copied first for any code. Then, only when the code is 1, each element of the
 * list array becomes a StateValueOfLeafletSt appended to mArrStateValue in array order. Null or
 * empty text yields null, and any other text yields a result, partly filled if a JSONException
 * stops parsing.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.StateOfLeafletSt;
import com.sj.jeondangi.st.StateValueOfLeafletSt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateOfLeafletListDs {
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	/**
	 * sendMsg and errorMsg are top-level keys read regardless of the code, so a failure response
	 * can still carry them.
	 */
	final String FIELD_NAME_SEND_MSG                            = "sendMsg";
	final String FIELD_NAME_ERROR_MSG                            = "errorMsg";
	final String FIELD_NAME_LIST                                = "list";
	final String FIELD_NAME_HP                                  = "hp";
	final String FIELD_NAME_LEAFLET_IDX                         = "leaflet_key";
	final String FIELD_NAME_TITLE                               = "title1";
	final String FIELD_NAME_UP_TIME                             = "uptime";
	final String FIELD_NAME_CATEGORY                            = "category";
	/**
	 * Server key names differ from the stored fields: total feeds mShareCount, today feeds
	 * mViewCount and star feeds mGoodCount.
	 */
	final String FIELD_NAME_SHARE                               = "total";
	final String FIELD_NAME_VIEW                                = "today";
	final String FIELD_NAME_GOOD                                = "star";
	final String FIELD_NAME_DOWN                                = "down";
	final String FIELD_NAME_REPLY_COUNT                         = "reply";
	final String FIELD_NAME_IS_UPLOAD                           = "upload";
	final String FIELD_NAME_SEARCH_SERVER                       = "searchServer";
	final String FIELD_NAME_DISTRIBUTE                       = "distribute";
	
	public StateOfLeafletListDs(){
		
	}
	
	/**
	 * Returns null only for null or empty input; callers must handle that before reading mCd.
	 */
	public StateOfLeafletSt parse(String value){
		StateOfLeafletSt returnValue                            = null;
		
		String json                                             = value;
		
		if (null != json && 1 <= json.length()) {
			returnValue                                         = new StateOfLeafletSt();
			
			try {
				JSONObject  obj                                 = new JSONObject(json);
				
				if (false == obj.isNull(FIELD_NAME_CD)) {
					returnValue.mCd                             = obj.getInt(FIELD_NAME_CD);
				}
				
				if (false == obj.isNull(FIELD_NAME_MSG)) {
					returnValue.mMsg                            = obj.getString(FIELD_NAME_MSG);
				}
				
				if (false == obj.isNull(FIELD_NAME_HP)) {
					returnValue.mHp                             = obj.getString(FIELD_NAME_HP);
				}
				
				if (false == obj.isNull(FIELD_NAME_SEND_MSG)) {
					returnValue.mSendMsg                             = obj.getString(FIELD_NAME_SEND_MSG);
				}
				
				if (false == obj.isNull(FIELD_NAME_ERROR_MSG)) {
					returnValue.mErrorMsg                 = obj.getString(FIELD_NAME_ERROR_MSG);
				}
            
				// The header fields above are read before this check, so mMsg, mHp, mSendMsg and
				// mErrorMsg are set even when the code is not 1.
				if (1 == returnValue.mCd) {
					if (false == obj.isNull(FIELD_NAME_LIST)) {
						JSONArray arrObj                        = obj.getJSONArray(FIELD_NAME_LIST);
						
						for (int i = 0; i < arrObj.length(); i++) {
							// Each element must be a JSON object; otherwise getJSONObject throws,
							// ending the loop with only the earlier items added.
							JSONObject itemObj                  = arrObj.getJSONObject(i);
							StateValueOfLeafletSt item          = new StateValueOfLeafletSt();
							if (false == itemObj.isNull(FIELD_NAME_LEAFLET_IDX)) {
								item.mLeafletIdx                = itemObj.getString(FIELD_NAME_LEAFLET_IDX);
							}
							
							// Counts use getInt; a non-numeric value throws JSONException, and the
							// half-built item is dropped because add runs only after all its keys
							// are read.
							if (false == itemObj.isNull(FIELD_NAME_GOOD)) {
								item.mGoodCount                 = itemObj.getInt(FIELD_NAME_GOOD);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_VIEW)) {
								item.mViewCount                 = itemObj.getInt(FIELD_NAME_VIEW);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_DOWN)) {
								item.mDownCount                 = itemObj.getInt(FIELD_NAME_DOWN);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_SHARE)) {
								item.mShareCount                = itemObj.getInt(FIELD_NAME_SHARE);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_IS_UPLOAD)) {
								item.mIsUpload                  = itemObj.getInt(FIELD_NAME_IS_UPLOAD);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_REPLY_COUNT)) {
								item.mReplyCount                = itemObj.getInt(FIELD_NAME_REPLY_COUNT);
							}
							
							if (false == itemObj.isNull(FIELD_NAME_DISTRIBUTE)) {
								item.mIsDistribute                = itemObj.getInt(FIELD_NAME_DISTRIBUTE);
							}
							
							// An item is added even if none of its keys were present, leaving all
							// its values at defaults.
							returnValue.mArrStateValue.add(item);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}
	
}
