/*
 * Maps an object with integer START_TIME and END_TIME keys to and from the inherited mData
 * structure.
 */
package com.sj.jeondangi.ds;

import com.sj.jeondangi.st.LeafletType2Desc2St;
import com.sj.jeondangi.util.DsBase;

import org.json.JSONException;
import org.json.JSONObject;

public class LeafletType2Desc2Ds extends DsBase<LeafletType2Desc2St> {
	private final String START_TIME = "START_TIME";
	private final String END_TIME = "END_TIME";
	
	public void setJsonData(String tmpJsonString) { 
		// Clearing first means null, empty or malformed input leaves mData null rather than a
		// stale value. A missing key leaves that field at the structure's default.
		mData = null;
		
		if (tmpJsonString != null) {
			try {
				if (!tmpJsonString.equals("")) { 
					JSONObject jsonObject = new JSONObject(tmpJsonString);
					
					mData = new LeafletType2Desc2St();
					
					if (!jsonObject.isNull(START_TIME)) {
						mData.mStartTime = jsonObject.getInt(START_TIME);
					}
					
					if (!jsonObject.isNull(END_TIME)) {
						mData.mEndTime = jsonObject.getInt(END_TIME);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes both times unconditionally. A null tmpDataSt throws NullPointerException, which the
	 * JSONException handler does not catch.
	 */
	public String parseToObject(LeafletType2Desc2St tmpDataSt) {
		String returnValue = "";
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put(START_TIME, tmpDataSt.mStartTime);
			jsonObject.put(END_TIME, tmpDataSt.mEndTime);
			
			returnValue = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
}
