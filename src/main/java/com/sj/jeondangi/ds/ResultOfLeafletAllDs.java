/*
 * Extracts the simage strings from the list array of a successful response (code 1) in array
 * order. Any other code, a missing code, or null or empty text yields an empty list, and a parse
 * error yields the strings gathered so far, never null.
 */
package com.sj.jeondangi.ds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultOfLeafletAllDs {
	final String FIELD_NAME_CD                                  = "code";
	final String FIELD_NAME_MSG                                 = "msg";
	final String FIELD_NAME_LIST                                = "list";
	final String FIELD_NAME_LEAFLET_KEY                         = "leaflet_key";
	final String FIELD_NAME_LEAFLET_S_IMAGE                     = "simage";
	
	public ResultOfLeafletAllDs(){
		
	}
	
	public ArrayList<String> parse(String value){
		ArrayList<String> arrResultValue                        = new ArrayList<String>();
		
		String json                                             = value;
		
		if (null != json && 1 <= json.length()) {
			
			try {
				JSONObject  obj                                 = new JSONObject(json);
				
				if (false == obj.isNull(FIELD_NAME_CD)) {
					int result_cd                               = obj.getInt(FIELD_NAME_CD);
					
					if (1 == result_cd) {
						if (false == obj.isNull(FIELD_NAME_LIST)) {
							JSONArray arrObj                    = obj.getJSONArray(FIELD_NAME_LIST);
							
							if (null != arrObj) {
								for (int i = 0; i < arrObj.length(); i++) {
									// Entries without simage are skipped, so the result can be
									// shorter than the array: three entries with one missing give
									// two strings.
									if (false == arrObj.getJSONObject(i).isNull(FIELD_NAME_LEAFLET_S_IMAGE)) {
										arrResultValue.add(arrObj.getJSONObject(i).getString(FIELD_NAME_LEAFLET_S_IMAGE));
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// Strings added before a JSON error stay in the returned list.
				e.printStackTrace();
			}
		}
		return arrResultValue;
	}

	
}
