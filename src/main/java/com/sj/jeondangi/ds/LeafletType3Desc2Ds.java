/*
 * Maps a structure holding a detail string and a list of description strings to and from JSON of
 * the form {"DESC_DETAIL":..., "DESC_ROOT":[{"DESC":...}, ...]}. setJsonData fills the inherited
 * mData, and parseToObject builds the text from a given structure.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.util.DsBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeafletType3Desc2Ds extends DsBase<LeafletType3Desc2St> {
	private final String DESC_ROOT = "DESC_ROOT";
	private final String DESC = "DESC";
	private final String DESC_DETAIL = "DESC_DETAIL";
	
	public void setJsonData(String tmpJsonString) {
		// mData is kept when it is already set, so repeated calls overwrite the detail but append
		// to the same mArrDesc list. Even null or empty input leaves mData non-null.
		if (mData == null) {
			mData = new LeafletType3Desc2St();
		}
		
		try {
			if (tmpJsonString != null
					&& !tmpJsonString.equals("")) {
			
				Log.d("json str test", String.format("result : %s", tmpJsonString));
				
				JSONObject jsonObject = new JSONObject(tmpJsonString);
				
				if (!jsonObject.isNull(DESC_DETAIL)) {
					mData.mDescDetail = jsonObject.getString(DESC_DETAIL);
				}
				
				if (!jsonObject.isNull(DESC_ROOT)) {
					// DESC_ROOT is fetched as a string and then parsed again as an array.
					JSONArray jsonArray = new JSONArray(jsonObject.getString(DESC_ROOT));
					
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							// Array entries without DESC are skipped. A non-object entry throws
							// and stops parsing, keeping the items added before it.
							if (!jsonArray.getJSONObject(i).isNull(DESC)) {
								mData.mArrDesc.add(jsonArray.getJSONObject(i).getString(DESC));
							
								Log.d("json str test", String.format("desc %d : %s", i, jsonArray.getJSONObject(i).getString(DESC)));
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * tmpDataSt must be non-null with a non-null mArrDesc. An empty list still writes an empty
	 * DESC_ROOT array.
	 */
	public String parseToObject(LeafletType3Desc2St tmpDataSt) {
		String returnValue = "";
		
		JSONObject jsonRoot = new JSONObject();
		
		JSONArray jsonArray = new JSONArray();
		
		try {
			jsonRoot.put(DESC_DETAIL, tmpDataSt.mDescDetail);
			
			for (int i = 0; i < tmpDataSt.mArrDesc.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(DESC, tmpDataSt.mArrDesc.get(i));
				
				jsonArray.put(jsonObject);
			}
			
			jsonRoot.put(DESC_ROOT, jsonArray);
			
			returnValue = jsonRoot.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}
}
