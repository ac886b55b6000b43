/*
 * Exercises the address map screen AlMapSearchActi from the main screen's location label, from a
 * leaflet input's map button, from a shop's GPS title, and from a direct start through
 * MoveActivity to check result codes. A search sends the text of edt_search_addr to the backend
 * geocoder: several hits fill lv_addr, and one hit moves the map there directly. Confirming hands
 * back the chosen point and, for leaflet input, a map bitmap that passes through CropActi into
 * GpsDb. The static helpers wrap searching, drawing a frame, saving the crop and finding AMap's
 * location button, so the tests wait in the same way.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.GpsDb;
import com.sj.jeondangi.ds.LocationByGeoDs;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.BackendStandIn;

// The map (AlMapSearchActi) on the stand-in's address table (stubs/data/geo.json): a place for the search, a leaflet's address, a shop's place.
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {
	// the lot address of the point the road address "세종대로 110" also names (first in the table, so the reverse answer)
	static final String LOT_ADDR = "대한민국 서울특별시 중구 태평로1가 31";

	@Test
	public void placeForTheSearch() throws Exception {
		MainActi tmpMain = (MainActi) SignUpTest.launch();
		tmpMain.findViewById(R.id.img_manual_app_close).performClick();
		tmpMain.findViewById(R.id.tv_location_txt).performClick();
		AlMapSearchActi tmpMap = map();
		ListView tmpList = search(tmpMap, "세종대로");
		// "세종대로" matches two rows of the address table.
		assertEquals(2, tmpList.getCount());
		// Position 1, the second hit, is picked. With a null view, performItemClick only calls the
		// list's item click listener.
		tmpList.performItemClick(null, 1, 0);
		tmpMap.findViewById(R.id.tv_enter).performClick();
		// searched again by distance from there: the busking near 광화문 (key 4) first
		AppRun.follow(() -> AppRun.sCurrent == tmpMain && tmpMain.mTotalLeafletInfoSt.mArrSeq.get(0).equals("4"), 10000);
		// The location label shows the district of the picked hit.
		assertEquals("세종로", ((TextView) tmpMain.findViewById(R.id.tv_location_txt)).getText().toString());
		DefaultSettingSt tmpSet = DefaultSettingStPreference.getDefaultSettingSt(tmpMain);
		// The picked point's coordinates are stored in the DefaultSettingSt preferences, and the
		// next search is ordered from there.
		assertEquals(37.572, tmpSet.mLat, 0);
		assertEquals(126.9769, tmpSet.mLng, 0);
	}

	@Test
	public void leafletAddressWithTheMapPicture() throws Exception {
		MainActi tmpMain = (MainActi) SignUpTest.launch();
		tmpMain.findViewById(R.id.tv_naiv_create_title).performClick();
		Activity tmpStep = AppRun.follow(() -> AppRun.sCurrent instanceof LeafletCreateStepType5Acti, 10000);
		tmpStep.findViewById(R.id.tv_leaflet_type_shop).performClick();
		((LeafletCreateStepType5Acti) tmpStep).saveClick(null);
		Activity tmpInput = AppRun.follow(() -> AppRun.sCurrent instanceof LeafletCommonInputType2Acti, 10000);
		tmpInput.findViewById(R.id.img_addr_map).performClick();
		AlMapSearchActi tmpMap = map();
		// one hit: the map goes there without a list
		((EditText) tmpMap.findViewById(R.id.edt_search_addr)).setText("태평로1가 31");
		tmpMap.findViewById(R.id.tv_search_txt).performClick();
		// The test waits until the single hit reaches mResultValue before it confirms.
		AppRun.follow(() -> LOT_ADDR.equals(tmpMap.mResultValue.mAddr), 10000);
		tmpMap.findViewById(R.id.tv_enter).performClick();
		// The enter click makes the map take its picture during drawing, so one frame is drawn
		// here to produce the bitmap that CropActi receives.
		drawFrame(tmpMap);
		CropActi tmpCrop = (CropActi) AppRun.follow(() -> AppRun.sCurrent instanceof CropActi, 10000);
		// The map picture reaches CropActi as a byte array extra named BITMAP_DATA, and it must
		// not be empty.
		assertTrue(tmpCrop.getIntent().getByteArrayExtra("BITMAP_DATA").length > 0);
		cropSave(tmpCrop);
		AppRun.follow(() -> AppRun.sCurrent == tmpInput, 10000);
		// GpsDb holds the map result that the input screen reads back, and a byte length above
		// zero shows the picture was kept.
		GeoMapSt tmpGeo = new GpsDb(tmpInput).getGeoMapSt();
		assertEquals(LOT_ADDR, tmpGeo.mAddr);
		assertEquals(37.5663, tmpGeo.mLat, 0);
		assertTrue(tmpGeo.mMapByteLenght > 0);
		assertEquals(LOT_ADDR, ((TextView) tmpInput.findViewById(R.id.addr_value)).getText().toString());
	}

	@Test
	public void shopOnTheMapWithoutOwnPosition() throws Exception {
		MainActi tmpMain = (MainActi) SignUpTest.launch();
		tmpMain.findViewById(R.id.img_manual_app_close).performClick();
		tmpMain.onViewClick(null);
		// This waits up to 15 s for the main screen's index result, the list whose current page
		// gives the shop's latitude.
		AppRun.follow(() -> tmpMain.mResultOfIndexSt != null, 15000);
		// The latitude is kept as a string in the shop's info and is parsed to compare it with the
		// map's double.
		String tmpLat = tmpMain.mPageAdapter.getInfoStByIndex(tmpMain.mViewPager.getCurrentItem()).mLatitude;
		tmpMain.findViewById(R.id.tv_gps_title).performClick();
		AlMapSearchActi tmpMap = map();
		// When showing a shop's place, the map hides both the search bar and the bottom input bar.
		assertEquals(View.GONE, tmpMap.findViewById(R.id.rl_search_area).getVisibility());
		assertEquals(View.GONE, tmpMap.findViewById(R.id.ll_input_bottom_container).getVisibility());
		assertEquals(Double.parseDouble(tmpLat), tmpMap.mResultValue.mLat, 0);
		// the map's my-location button starts AMap's location client, which finds no position here
		View tmpButton = locationButton(tmpMap);
		// A down event followed by an up event at the same point makes a tap on the button.
		tmpButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		tmpButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		// Here the wait's condition is the clock, so it lasts about 2 s no matter what happens,
		// which gives the location client its chance to report.
		long tmpUntil = System.currentTimeMillis() + 2000;
		AppRun.follow(() -> System.currentTimeMillis() > tmpUntil, 10000);
		AMap tmpAMap = ((MapView) tmpMap.findViewById(R.id.map)).getMap();
		assertSame(tmpMap, AppRun.sCurrent);
		assertNull(tmpAMap.getMyLocation());
		// a failed fix is not shown, a fix is
		AMapLocation tmpFail = new AMapLocation("lbs");
		// The same listener then gets a location that carries an error code, and after that one
		// that has only a latitude.
		tmpFail.setErrorCode(12);
		tmpMap.onLocationChanged(tmpFail);
		assertNull(tmpAMap.getMyLocation());
		AMapLocation tmpFix = new AMapLocation("lbs");
		tmpFix.setLatitude(37.5);
		tmpMap.onLocationChanged(tmpFix);
		assertEquals(37.5, tmpAMap.getMyLocation().getLatitude(), 0);
		tmpMap.findViewById(R.id.img_back).performClick();
		// The back button returns to the same main screen instance.
		assertSame(tmpMain, AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000));
	}

	// type 4 of the leaflet types without a map picture: result 4 at once; 0 on cancel; search outcomes; no geocoder
	@Test
	public void resultCodesAndSearchOutcomes() throws Exception {
		MainActi tmpMain = (MainActi) SignUpTest.launch();
		// an address handed in is searched at once
		MoveActivity.runStartForResultMapActivity(tmpMain, 80, 4, "태평로1가 31", 5, false, 3);
		AlMapSearchActi tmpMap = map();
		AppRun.follow(() -> LOT_ADDR.equals(tmpMap.mResultValue.mAddr), 10000);
		tmpMap.findViewById(R.id.tv_cancel).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		// Cancel finishes the screen with result code 0, RESULT_CANCELED.
		assertEquals(0, shadowOf(tmpMap).getResultCode());

		// With an empty address nothing is searched at the start, so the searches below are the
		// first ones.
		MoveActivity.runStartForResultMapActivity(tmpMain, 80, 4, "", 5, false, 3);
		AlMapSearchActi tmpMap2 = map();
		search(tmpMap2, "없는동");
		// A search with no hit shows the wrong-address toast and no list.
		assertEquals(tmpMap2.getString(R.string.gps_wrong_addr_input_msg), ShadowToast.getTextOfLatestToast());
		// the one picked from the list, not the first the reverse lookup gives for its point
		ListView tmpList = search(tmpMap2, "중구");
		// "중구" matches four rows.
		assertEquals(4, tmpList.getCount());
		tmpList.performItemClick(null, 1, 0);
		// Picking a row hides the list again.
		assertEquals(View.GONE, tmpList.getVisibility());
		// no geocoder: an error, the screen stays
		SignUpTest.setHost(tmpMain, "locate_geoCode", "https://offline.invalid/");
		// The toast is cleared so that the wait below ends only on a toast from the failed
		// confirm.
		ShadowToast.reset();
		tmpMap2.findViewById(R.id.tv_enter).performClick();
		AppRun.follow(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals(tmpMap2.getString(R.string.geo_webview_error_msg), ShadowToast.getTextOfLatestToast());
		assertSame(tmpMap2, AppRun.sCurrent);
		// The geocoder host is put back, so the second confirm succeeds and finishes the screen.
		SignUpTest.setHost(tmpMain, "locate_geoCode", BackendStandIn.HOST_URL);
		tmpMap2.findViewById(R.id.tv_enter).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		// This start asked for type 4, and the screen finishes with 4 as its result code.
		assertEquals(4, shadowOf(tmpMap2).getResultCode());
		GeoMapSt tmpGeo = shadowOf(tmpMap2).getResultIntent().getParcelableExtra("SP_MAP_RESULT_DATA");
		assertEquals(LOT_ADDR, tmpGeo.mAddr);
		assertEquals("태평로1가", tmpGeo.mMyunDong);
		// This type carries no map picture, so its byte length is 0.
		assertEquals(0, tmpGeo.mMapByteLenght);
	}

	// the geocoder's text: results as a JSON string, the finest sub-locality as the district, else the first part
	@Test
	public void geocodeParsing() throws Exception {
		// The sub-localities are added out of order (1, 3, 2), so the pick has to go by level and
		// not by position.
		JSONArray tmpParts = new JSONArray().put(part("7", "street_number")).put(part("A", "sublocality_level_1"))
				.put(part("C", "sublocality_level_3")).put(part("B", "sublocality_level_2"));
		JSONObject tmpHit = new JSONObject().put("formatted_address", "addr").put("address_components", tmpParts)
				.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", 1.5).put("lng", 2.5)));
		JSONObject tmpPlain = new JSONObject().put("formatted_address", "x").put("address_components", new JSONArray().put(part("P", "route")));
		// The geocoder's results come as a JSON string inside the outer object, not as a nested
		// array.
		String tmpInner = new JSONObject().put("results", new JSONArray().put(tmpHit).put(tmpPlain)).toString();
		ArrayList<GeoPoint> tmpList = new LocationByGeoDs().parse(new JSONObject().put("code", 1).put("results", tmpInner).toString());
		// Level 3 is the finest sub-locality, so "C" becomes the district.
		assertEquals("C", tmpList.get(0).mMyunDong);
		// Latitude goes to mMapX and longitude goes to mMapY.
		assertEquals(1.5, tmpList.get(0).mMapX, 0);
		assertEquals(2.5, tmpList.get(0).mMapY, 0);
		// A hit with no sub-locality takes the name of its first component.
		assertEquals("P", tmpList.get(1).mMyunDong);
		// Both a code of -1 and an empty text give null, not an empty list.
		assertNull(new LocationByGeoDs().parse("{\"code\":-1}"));
		assertNull(new LocationByGeoDs().parse(""));
	}

	/**
	 * Builds one address component with a single type, shaped as the geocoder's address_components
	 * entries.
	 */
	static JSONObject part(String tmpName, String tmpType) throws Exception {
		return new JSONObject().put("long_name", tmpName).put("types", new JSONArray().put(tmpType));
	}

	static AlMapSearchActi map() throws Exception {
		// Waits up to 10 s for the map screen to become current.
		return (AlMapSearchActi) AppRun.follow(() -> AppRun.sCurrent instanceof AlMapSearchActi, 10000);
	}

	// types the text, searches, waits for the list or a toast
	static ListView search(AlMapSearchActi tmpMap, String tmpText) throws Exception {
		ListView tmpList = tmpMap.findViewById(R.id.lv_addr);
		((EditText) tmpMap.findViewById(R.id.edt_search_addr)).setText(tmpText);
		// Clearing the toast keeps an older toast from ending this wait early.
		ShadowToast.reset();
		tmpMap.findViewById(R.id.tv_search_txt).performClick();
		// The list comes back even when a toast ended the wait, so the caller checks the count or
		// the toast to tell which outcome it got.
		AppRun.follow(() -> tmpList.getVisibility() == View.VISIBLE || ShadowToast.getLatestToast() != null, 10000);
		return tmpList;
	}

	// the next frame Android would draw (the map takes its screen shot while drawing)
	static void drawFrame(Activity tmpActivity) {
		View tmpDecor = tmpActivity.getWindow().getDecorView();
		// The bitmap takes the decor's size, so the window must already be laid out:
		// Bitmap.createBitmap rejects a width or height of zero.
		tmpDecor.draw(new Canvas(Bitmap.createBitmap(tmpDecor.getWidth(), tmpDecor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	// the crop view on a surface over a bitmap (Robolectric gives none), then the crop's save
	static void cropSave(CropActi tmpCrop) throws Exception {
		// CreateLeafletTest.surface has to run before saveClick so the crop view has a surface to
		// save from.
		CreateLeafletTest.surface(tmpCrop);
		tmpCrop.saveClick(null);
	}

	// AMap's my-location button (its LocationView)
	static View locationButton(Activity tmpMap) {
		// The map view's first child holds AMap's layers, and the button is the first child of one
		// of them.
		ViewGroup tmpLayers = (ViewGroup) ((ViewGroup) tmpMap.findViewById(R.id.map)).getChildAt(0);
		for (int i = 0; i < tmpLayers.getChildCount(); i++) {
			// The layer is matched by its class's simple name, and the first match wins.
			if (tmpLayers.getChildAt(i).getClass().getSimpleName().equals("ap")) return ((ViewGroup) tmpLayers.getChildAt(i)).getChildAt(0);
		}
		// Null means no layer of that class was found.
		return null;
	}
}
