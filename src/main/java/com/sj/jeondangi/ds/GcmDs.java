/*
 * Parses a JSON reply into a public result code and message, which default to -1 and empty. Null
 * or empty input leaves both unchanged, and a parse error is only printed.
 */
package com.sj.jeondangi.ds;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmDs {
	public int mCd = -1;
	public String mMsg = "";
	
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	
	public void parse(String tmpJson) {
		if (tmpJson != null
				&& tmpJson.length() > 0) {
			JSONObject obj;
			try {
				obj = new JSONObject(tmpJson);
				
				if (obj != null) {
					if (!obj.isNull(FIELD_NAME_CD)) {
						mCd = obj.getInt(FIELD_NAME_CD);
					}
					
					if (!obj.isNull(FIELD_NAME_MSG)) {
						mMsg = obj.getString(FIELD_NAME_MSG);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
