/*
 * Maps a structure of trade, area, type and price strings plus a list of descriptions to and from
 * one JSON object, whose DESC_ROOT key holds an array of {"DESC": ...} entries. setJsonData
 * rebuilds the inherited mData from text, and parseToObject serializes a given structure.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import com.sj.jeondangi.st.LeafletType4Desc2St;
import com.sj.jeondangi.util.DsBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeafletType4Desc2Ds extends DsBase<LeafletType4Desc2St> {
	private final String DESC_ROOT = "DESC_ROOT";
	private final String DESC = "DESC";
	private final String DESC_TRADE = "DESC_TRADE";
	private final String DESC_AREA = "DESC_AREA";
	private final String DESC_TYPE = "DESC_TYPE";
	private final String DESC_PRICE = "DESC_PRICE";
	
	public void setJsonData(String tmpJsonString) {
		Log.d("json test", tmpJsonString);
		// mData is reset first, so null, empty or malformed input leaves it null. A parse error
		// after construction leaves mData partly filled.
		mData = null;
		
		if (tmpJsonString != null) {
			try {
				if (!tmpJsonString.equals("")) {
					JSONObject jsonObject = new JSONObject(tmpJsonString);
					mData = new LeafletType4Desc2St();
					
					if (!jsonObject.isNull(DESC_TRADE)) {
						mData.mDescTrad = jsonObject.getString(DESC_TRADE);
					}
					
					if (!jsonObject.isNull(DESC_AREA)) {
						mData.mDescArea = jsonObject.getString(DESC_AREA);
					}
					
					if (!jsonObject.isNull(DESC_TYPE)) {
						mData.mDescType = jsonObject.getString(DESC_TYPE);
					}
					
					if (!jsonObject.isNull(DESC_PRICE)) {
						mData.mDescPrice = jsonObject.getString(DESC_PRICE);
					}
					
					if (!jsonObject.isNull(DESC_ROOT)) {
						// Here DESC_ROOT must be a real JSON array, matching how parseToObject
						// writes it.
						JSONArray jsonArray = jsonObject.getJSONArray(DESC_ROOT);
						
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								// Every entry must be an object with DESC. An entry lacking it
								// throws and ends parsing, keeping the descriptions read so far.
								mData.mArrDesc.add(jsonArray.getJSONObject(i).getString(DESC));
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * tmpDataSt must not be null. Its four strings are written as given, and each list item
	 * becomes one DESC entry in list order.
	 */
	public String parseToObject(LeafletType4Desc2St tmpDataSt) {
		String returnValue = "";
		
		JSONObject jsonRoot = new JSONObject();
		
		JSONArray jsonArray = new JSONArray();
		
		try {
			Log.d("json test", String.format("trade : %s, type : %s, area : %s", tmpDataSt.mDescTrad, tmpDataSt.mDescType, tmpDataSt.mDescArea));
			
			jsonRoot.put(DESC_TRADE, tmpDataSt.mDescTrad);
			jsonRoot.put(DESC_AREA, tmpDataSt.mDescArea);
			jsonRoot.put(DESC_TYPE, tmpDataSt.mDescType);
			jsonRoot.put(DESC_PRICE, tmpDataSt.mDescPrice);
			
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
