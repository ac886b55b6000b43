/*
 * Reads the status code, message and total count from a JSON response into a ResultOfCountSt,
 * returning a non-null result even when the text is null, empty or malformed.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ResultOfCountSt;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultOfCountDs {
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	final String FIELD_NAME_TOTAL_COUNT                         = "cnt";
	
	public ResultOfCountDs(){
		
	}
	
	public ResultOfCountSt parse(String value){
		ResultOfCountSt returnValue                             = new ResultOfCountSt();
		
		String json                                             = value;
		
		// Null or empty text skips parsing, so the result keeps its defaults rather than being
		// null.
		if (null != json && 1 <= json.length()) {
	
			try {
				JSONObject  obj								= new JSONObject(json);
			
				if (false == obj.isNull(FIELD_NAME_CD)) {
					returnValue.mCd                         = obj.getInt(FIELD_NAME_CD);
				}
			
				if (false == obj.isNull(FIELD_NAME_MSG)) {
					returnValue.mMsg                        = obj.getString(FIELD_NAME_MSG);
				}
				
				// cnt is read regardless of the code value, so mTotalCount may be set on a failure
				// response too.
				if (false == obj.isNull(FIELD_NAME_TOTAL_COUNT)) {
					returnValue.mTotalCount                 = obj.getInt(FIELD_NAME_TOTAL_COUNT);
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}
	
}
