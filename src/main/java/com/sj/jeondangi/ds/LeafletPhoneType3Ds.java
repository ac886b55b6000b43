/*
 * Converts a list of phone strings to and from a JSON array of single-key objects. For example,
 * ["a", "b"] becomes [{"PHONE_NUM":"a"},{"PHONE_NUM":"b"}], and parsing that text gives the list
 * back.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeafletPhoneType3Ds {
	private final String PHONE_NUM = "PHONE_NUM";
	
	public String parseJsonStr(ArrayList<String> tmpJsonString) {
		String returnValue = "";
		
		// A null list yields an empty string, while an empty list yields "[]".
		if (tmpJsonString != null) {
			try {
				JSONArray jsonArr = new JSONArray();
				
				for (int i = 0; i < tmpJsonString.size(); i++) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put(PHONE_NUM, tmpJsonString.get(i));
					
					jsonArr.put(jsonObj);
				}
				
				returnValue = jsonArr.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Always returns a list, never null. Null, empty or malformed text gives an empty list, and a
	 * parse error partway through returns the entries collected before it.
	 */
	public ArrayList<String> parseToObject(String tmpStrJson) {
		ArrayList<String> returnValue = new ArrayList<String>();
		
		Log.d("delivery call test", String.format("json : %s", tmpStrJson));
		
		if (tmpStrJson != null) {
			try {
				if (!tmpStrJson.equals("")) {
					JSONArray jsonArrObject = new JSONArray(tmpStrJson);
					
					for (int i = 0; i < jsonArrObject.length(); i++) {
						if (!jsonArrObject.getJSONObject(i).isNull(PHONE_NUM)) {
							String tmpContact = jsonArrObject.getJSONObject(i).getString(PHONE_NUM);
							
							// Entries missing PHONE_NUM or holding an empty string are dropped, so
							// the result can be shorter than the array.
							if (!tmpContact.equals("")) {
								returnValue.add(tmpContact);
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
