// Stand-in for the backend's geocoder (locate_geoCode): forward search by text and reverse by the nearest point over the address table stubs/data/geo.json.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class GeoStore implements BackendStandIn.Store {
	// {addr, lat, lng, dong (sublocality_level_2), gu (sublocality_level_1)}
	JSONArray mPlaces;

	GeoStore(String tmpFile) throws Exception {
		mPlaces = new JSONArray(new String(Files.readAllBytes(new File(tmpFile).toPath()), StandardCharsets.UTF_8));
	}

	public Object answer(String tmpApi, String tmpLast, Map<String, String> tmpForm) throws Exception {
		if (!tmpApi.equals("locate_geoCode")) return null;
		String tmpText = tmpForm.get("address") == null ? "" : tmpForm.get("address").trim();
		JSONArray tmpResults = new JSONArray();
		if (!tmpText.isEmpty()) {
			for (int i = 0; i < mPlaces.length(); i++) {
				if (matches(mPlaces.getJSONObject(i).getString("addr"), tmpText)) tmpResults.put(result(i));
			}
		} else {
			double tmpLat = LeafletStore.toDouble(tmpForm.get("x"));
			double tmpLng = LeafletStore.toDouble(tmpForm.get("y"));
			int tmpNearest = -1;
			double tmpBest = Double.MAX_VALUE;
			for (int i = 0; i < mPlaces.length(); i++) {
				JSONObject tmpPlace = mPlaces.getJSONObject(i);
				double tmpDist = Math.pow(tmpPlace.getDouble("lat") - tmpLat, 2) + Math.pow((tmpPlace.getDouble("lng") - tmpLng) * Math.cos(Math.toRadians(tmpLat)), 2);
				if (tmpDist < tmpBest) {
					tmpBest = tmpDist;
					tmpNearest = i;
				}
			}
			// Google's reverse geocoding answers a list of results for a point; this stub gives at
			// most the single nearest row.
			if (tmpNearest >= 0) tmpResults.put(result(tmpNearest));
		}
		JSONObject tmpInner = new JSONObject().put("status", tmpResults.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", tmpResults);
		return new JSONObject().put("code", 1).put("msg", "").put("results", tmpInner.toString());
	}

	// every word of the text appears in the address
	static boolean matches(String tmpAddr, String tmpText) {
		for (String tmpWord : tmpText.split("\\s+")) {
			if (!tmpAddr.contains(tmpWord)) return false;
		}
		return true;
	}

	// a Google-geocoding-style entry: street number first, then the finer and the coarser district
	JSONObject result(int tmpIndex) throws JSONException {
		JSONObject tmpPlace = mPlaces.getJSONObject(tmpIndex);
		String tmpAddr = tmpPlace.getString("addr");
		JSONArray tmpParts = new JSONArray()
				.put(part(tmpAddr.substring(tmpAddr.lastIndexOf(' ') + 1), "street_number"))
				.put(part(tmpPlace.getString("dong"), "sublocality_level_2"))
				.put(part(tmpPlace.getString("gu"), "sublocality_level_1"));
		// Google's entries also give each address component a short_name and carry an opaque
		// place_id; this stub sets no short_name and builds place_id from the row index.
		return new JSONObject().put("formatted_address", tmpAddr).put("place_id", "p" + tmpIndex).put("address_components", tmpParts)
				.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", tmpPlace.getDouble("lat")).put("lng", tmpPlace.getDouble("lng"))));
	}

	static JSONObject part(String tmpName, String tmpType) throws JSONException {
		return new JSONObject().put("long_name", tmpName).put("types", new JSONArray().put(tmpType));
	}
}
