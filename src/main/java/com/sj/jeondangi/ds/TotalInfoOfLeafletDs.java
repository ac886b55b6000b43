/*
 * Parses a key list response into a TotalInfoOfLeafletSt. Code, msg and totalCount are read for
 * any code, and when the code is 1 the n value of each keyList element is collected as a string in
 * mArrSeq. The result is never null, and null or empty text leaves it at defaults.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.TotalInfoOfLeafletSt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalInfoOfLeafletDs {
	
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	final String FIELD_NAME_TOTAL_COUNT                         = "totalCount";
	final String FIELD_NAME_LIST                                = "keyList";
	final String FIELD_NAME_SEQ                                 = "n";
	
	public TotalInfoOfLeafletDs(){
		
	}
	
	public TotalInfoOfLeafletSt parse(String value){
		TotalInfoOfLeafletSt returnValue                        = new TotalInfoOfLeafletSt();
		
		
			String json                                         = value;
		
			if (null != json && 1 <= json.length()) {
				try {
					JSONObject  obj                             = new JSONObject(json);
			
					if (false == obj.isNull(FIELD_NAME_CD)) {
						returnValue.mCd                         = obj.getInt(FIELD_NAME_CD);
					}
			
					if (false == obj.isNull(FIELD_NAME_MSG)) {
						returnValue.mMsg                        = obj.getString(FIELD_NAME_MSG);
					}
					
					// totalCount is taken from the server as is; this code does not check it
					// against the number of keyList entries collected.
					if (false == obj.isNull(FIELD_NAME_TOTAL_COUNT)) {
						returnValue.mTotalCount                 = obj.getInt(FIELD_NAME_TOTAL_COUNT);
					}
					
					if (1 == returnValue.mCd) {
						if (false == obj.isNull(FIELD_NAME_LIST)) {
							JSONArray arrObj                    = obj.getJSONArray(FIELD_NAME_LIST);
							
							for (int i = 0; i < arrObj.length(); i++) {
								JSONObject itemObj              = arrObj.getJSONObject(i);
								
								// Elements without n are skipped, so mArrSeq can hold fewer
								// entries than keyList; numeric n values are kept as strings via
								// getString.
								if (false == itemObj.isNull(FIELD_NAME_SEQ)) {
									returnValue.mArrSeq.add(itemObj.getString(FIELD_NAME_SEQ));
								}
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
