/*
 * Parses a JSON reply into a result code, a message and a boolean check flag, all held in public
 * fields. Each field is overwritten only when its key is present and non-null, so an absent key
 * keeps the default or an earlier value.
 */
package com.sj.jeondangi.ds;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmCheckDs {
	public int mCd = -1;
	public String mMsg = "";
	public boolean mGcmCheck = false;
	
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	final String FIELD_NAME_CHECK = "check";
	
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
					
					if (!obj.isNull(FIELD_NAME_CHECK)) {
						int gcmCheck = obj.getInt(FIELD_NAME_CHECK);
						
						// The flag is true only for a check value of 0; for example, a value of 1
						// gives false.
						mGcmCheck = gcmCheck == 0;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
