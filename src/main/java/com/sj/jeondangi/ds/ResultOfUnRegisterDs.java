/*
 * Parses the code and msg of an unregister response into a ResultOfUnRegisterSt, returning null
 * when the text is null or empty.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.ResultOfUnRegisterSt;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultOfUnRegisterDs {
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	
	public ResultOfUnRegisterDs(){
		
	}
	
	public ResultOfUnRegisterSt parse(String value){
		ResultOfUnRegisterSt returnValue                        = null;
		
		String json                                             = value;
		
		if (null != json && 1 <= json.length()) {
			
			// The result exists from here on, so any non-empty text, even malformed JSON, gives a
			// non-null result whose fields keep their defaults after a parse error.
			returnValue                                         = new ResultOfUnRegisterSt();
			
			try {
				JSONObject  obj                                 = new JSONObject(json);
				
				if (false == obj.isNull(FIELD_NAME_CD)) {
					returnValue.mCd                             = obj.getInt(FIELD_NAME_CD);
				}
				
				if (false == obj.isNull(FIELD_NAME_MSG)) {
					returnValue.mMsg                            = obj.getString(FIELD_NAME_MSG);
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}
	
}
