/*
 * Turns a geocoding reply into a list of GeoPoint entries, one per item in the inner results
 * array, each with an address, place id, latitude, longitude and locality name. The outer reply
 * carries its payload as text under "results", which is parsed a second time before the array is
 * read. For each item, the locality name starts as the first address component's long name. It is
 * then replaced by the most specific sublocality level found, checking level 5 down to level 1.
 */
package com.sj.jeondangi.ds;

import android.util.Log;

import com.sj.jeondangi.st.GeoPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a geocoding response whose "results" field holds a JSON string
 * that itself contains a "results" array of address entries.
 */
public class LocationByGeoDs {
	final String FIELD_NAME_CD = "code";
	final String FIELD_NAME_MSG = "msg";
	
	final String FIELD_NAME_RESULT = "results";
	final String FIELD_NAME_ADDRESS_COMPONENTS = "address_components";
	final String FIELD_NAME_LONG_NAME = "long_name";
	final String FIELD_NAME_TYPES = "types";
	final String FIELD_NAME_GEOMETRY = "geometry";
	final String FIELD_NAME_LOCATION = "location";
	final String FIELD_NAME_GEO_LAT = "lat";
	final String FIELD_NAME_GEO_LNG = "lng";
	final String FIELD_NAME_FORMATTED_ADDRESS = "formatted_address";
	final String FIELD_NAME_PLACE_ID = "place_id";
	final String MYUNDONG_TYPE = "sublocality_level_2";
	
	final String SUB_LOCALITY_LEVEL_1 = "sublocality_level_1";
	final String SUB_LOCALITY_LEVEL_2 = "sublocality_level_2";
	final String SUB_LOCALITY_LEVEL_3 = "sublocality_level_3";
	final String SUB_LOCALITY_LEVEL_4 = "sublocality_level_4";
	final String SUB_LOCALITY_LEVEL_5 = "sublocality_level_5";
	
	/**
	 * Returns null when the input is null or empty, when it lacks an outer or inner results field,
	 * or when parsing fails before the inner array is reached. A parse error inside the loop
	 * returns the list built so far.
	 */
	public ArrayList<GeoPoint> parse(String tmpJson) {
		ArrayList<GeoPoint> returnValue = null;
		
		if (tmpJson != null
				&& !tmpJson.equals("")) {
			JSONObject rootItem;
			
			try {
				rootItem = new JSONObject(tmpJson);
				
				if (!rootItem.isNull(FIELD_NAME_CD)) {
					rootItem.getInt(FIELD_NAME_CD);
				}
				
				if (!rootItem.isNull(FIELD_NAME_RESULT)) {
					// The outer results value is read as a string, which must itself be valid JSON
					// text holding its own results key.
					String resultJsonStr = rootItem.getString(FIELD_NAME_RESULT);
					
					JSONObject rsultRootItem = new JSONObject(resultJsonStr);
					
					if (!rsultRootItem.isNull(FIELD_NAME_RESULT)) {
						// The list is created before the loop, which is what lets a mid-loop
						// failure still return the earlier points.
						returnValue = new ArrayList<GeoPoint>();

						JSONArray geoItemArr = rsultRootItem.getJSONArray(FIELD_NAME_RESULT);
						
						Log.d("geo test", String.format("item size : %d", geoItemArr.length()));
						
						for (int i = 0; i < geoItemArr.length(); i++) {
							GeoPoint returnItem = new GeoPoint();
							
							JSONObject geoItem = geoItemArr.getJSONObject(i);
							
							// These hold the long name found for each sublocality level within
							// this one item, and they start empty for every item.
							String tmpMyundong = "";
							String subLocalityLevel1 = "";
							String subLocalityLevel2 = "";
							String subLocalityLevel3 = "";
							String subLocalityLevel4 = "";
							String subLocalityLevel5 = "";
							
							Log.d("geo parse test", String.format("%d ----- json : %s", i, geoItem.toString()));

							if (!geoItem.isNull(FIELD_NAME_ADDRESS_COMPONENTS)) {
								JSONArray addrComponentsJsonArr = geoItem.getJSONArray(FIELD_NAME_ADDRESS_COMPONENTS);
								
								for (int j = 0; j < addrComponentsJsonArr.length(); j++) {
									JSONObject addrComponentsJson = addrComponentsJsonArr.getJSONObject(j);
									
									// The first component supplies a fallback name, used when no
									// sublocality type matches.
									if (j == 0) {
										if (!addrComponentsJson.isNull(FIELD_NAME_LONG_NAME)) {
											returnItem.mMyunDong = addrComponentsJson.getString(FIELD_NAME_LONG_NAME);
										}
									}
									
									// tmpMyundong keeps the last long name seen, so a component
									// without one attributes its types to the previous component's
									// name.
									if (!addrComponentsJson.isNull(FIELD_NAME_LONG_NAME)) {
										tmpMyundong = addrComponentsJson.getString(FIELD_NAME_LONG_NAME);
									}
									
									if (!addrComponentsJson.isNull(FIELD_NAME_TYPES)) {
										JSONArray typesItem = addrComponentsJson.getJSONArray(FIELD_NAME_TYPES);
										
										// A component listing several level types fills each of
										// them. A later component of the same level overwrites the
										// earlier one.
										for (int k = 0; k < typesItem.length(); k++) {
											if (typesItem.getString(k).equals(SUB_LOCALITY_LEVEL_1)) {
												subLocalityLevel1 = tmpMyundong;
											} else if (typesItem.getString(k).equals(SUB_LOCALITY_LEVEL_2)) {
												subLocalityLevel2 = tmpMyundong;
											} else if (typesItem.getString(k).equals(SUB_LOCALITY_LEVEL_3)) {
												subLocalityLevel3 = tmpMyundong;
											} else if (typesItem.getString(k).equals(SUB_LOCALITY_LEVEL_4)) {
												subLocalityLevel4 = tmpMyundong;
											} else if (typesItem.getString(k).equals(SUB_LOCALITY_LEVEL_5)) {
												subLocalityLevel5 = tmpMyundong;
											}
										}
									}
								}
								
								// The deepest non-empty level wins. For component A typed
								// sublocality_level_2 followed by component B typed
								// sublocality_level_1, level 2 gives A even though B comes later.
								if (subLocalityLevel5 != null
										&& !subLocalityLevel5.equals("")) {
									returnItem.mMyunDong = subLocalityLevel5;
								} else if (subLocalityLevel4 != null
										&& !subLocalityLevel4.equals("")) {
									returnItem.mMyunDong = subLocalityLevel4;
								} else if (subLocalityLevel3 != null
										&& !subLocalityLevel3.equals("")) {
									returnItem.mMyunDong = subLocalityLevel3;
								} else if (subLocalityLevel2 != null
										&& !subLocalityLevel2.equals("")) {
									returnItem.mMyunDong = subLocalityLevel2;
								} else if (subLocalityLevel1 != null
										&& !subLocalityLevel1.equals("")) {
									returnItem.mMyunDong = subLocalityLevel1;
								}
							}
							
							if (!geoItem.isNull(FIELD_NAME_FORMATTED_ADDRESS)) {
								returnItem.mAddr = geoItem.getString(FIELD_NAME_FORMATTED_ADDRESS);
							}
							
							if (!geoItem.isNull(FIELD_NAME_PLACE_ID)) {
								returnItem.mPlaceId = geoItem.getString(FIELD_NAME_PLACE_ID);
							}
							
							if (!geoItem.isNull(FIELD_NAME_GEOMETRY)) {
								JSONObject locationItem = geoItem.getJSONObject(FIELD_NAME_GEOMETRY);
								
								if (!locationItem.isNull(FIELD_NAME_LOCATION)) {
									JSONObject latLngItem = locationItem.getJSONObject(FIELD_NAME_LOCATION);
									
									if (!latLngItem.isNull(FIELD_NAME_GEO_LAT)) {
										// Latitude goes to mMapX and longitude to mMapY.
										returnItem.mMapX = latLngItem.getDouble(FIELD_NAME_GEO_LAT);
									}
									
									if (!latLngItem.isNull(FIELD_NAME_GEO_LNG)) {
										returnItem.mMapY = latLngItem.getDouble(FIELD_NAME_GEO_LNG);
									}
								}
							}
							
							Log.d("geo parse test", String.format("%d ----- addr : %s, mMyundong : %s, lat : %s, lng : %s", i, returnItem.mAddr, returnItem.mMyunDong, String.valueOf(returnItem.mMapX), String.valueOf(returnItem.mMapY)));

							// Every item is added even when some fields were absent, leaving those
							// fields at GeoPoint's defaults.
							returnValue.add(returnItem);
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
