/*
 * Drives the app end to end under Robolectric against BackendStandIn. Each test publishes its own
 * leaflets over HTTP, launches the app through AppRun with a saved place and radius, then clicks
 * real views and waits with AppRun.follow until the expected header or screen appears. Leaflets
 * carry an "h8" prefix and lie due north of LAT, LNG, so their distances are known. sKeys records
 * each published key so withdraw can post them all after every test. started consumes the next
 * started intent, so each call sees a new one.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.LeafletStorageDb;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletStorageSt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import standin.BackendStandIn;

// Browsing leaflets from the app's start: pager, grid, search settings, the leaflet's actions, menu, exit.
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	// the user's place; this test's leaflets lie north of it, away from the stand-in's other leaflets
	static final double LAT = 35.5;
	/**
	 * Longitude never changes and publish moves leaflets only in latitude, so the distance shown
	 * equals the north offset.
	 */
	static final double LNG = 127.5;
	/**
	 * Phone fields are JSON arrays of PHONE_NUM objects. PHONE_2's second number holds a space and
	 * a hyphen, which the call test expects removed.
	 */
	static final String PHONE_1 = "[{\"PHONE_NUM\":\"02-123-4567\"}]";
	static final String PHONE_2 = "[{\"PHONE_NUM\":\"02-123-4567\"},{\"PHONE_NUM\":\"010 9876-5432\"}]";
	// a 67x36 PNG
	static final String PIC = "iVBORw0KGgoAAAANSUhEUgAAAEMAAAAkCAIAAABdWRDGAAAAQklEQVR42u3PQQ0AIAwEsJO4N0pQwhs5yJoNsjSpgWbdmiEmJiYmJiYmJiYmJiYmJiYmJiaV8/YMJiYmJiYmJiZ/a5Qz3awoW2EqAAAAAElFTkSuQmCC";
	static ArrayList<Integer> sKeys = new ArrayList<Integer>();

	// publishes a leaflet through the stand-in's leaflet_insert, as the app's publish does
	static int publish(String tmpShop, int tmpCategory, int tmpImageNum, double tmpNorthKm, String tmpPhone, String tmpLink) throws Exception {
		// Here x is latitude and y longitude. One degree of latitude is about 111.195 km, so a
		// tmpNorthKm of 0.6 adds 0.6 / 111.195 ≈ 0.0054 degrees.
		JSONObject tmpList = new JSONObject().put("hp", "0100000008").put("videoType", 1).put("category", tmpCategory)
				.put("title1", tmpShop + " title").put("title2", "").put("desc1", "").put("desc2", "").put("link", tmpLink)
				.put("backColor", 1).put("imageNum", tmpImageNum).put("imageIndex", tmpImageNum == 6 ? 22 : 0).put("language", "ko").put("shopname", tmpShop)
				.put("phone", tmpPhone).put("addr", "").put("x", String.valueOf(LAT + tmpNorthKm / 111.195)).put("y", String.valueOf(LNG));
		// Only imageNum 7 sends a picture, PIC in base64, inside picList.
		if (tmpImageNum == 7) tmpList.put("picList", new JSONArray().put(new JSONObject().put("pic", PIC).put("picType", 1)));
		// The reply's leaflet_key is what withdraw posts later. A reply without it makes getInt
		// throw and fails the test.
		int tmpKey = post("leaflet_insert", "list", tmpList.toString()).getInt("leaflet_key");
		sKeys.add(tmpKey);
		return tmpKey;
	}

	static JSONObject post(String tmpApi, String... tmpForm) throws Exception {
		// The backend is started here as well as in AppRun.launch, because tests publish before
		// they launch the app.
		BackendStandIn.start();
		HttpURLConnection tmpCon = (HttpURLConnection) new URL(BackendStandIn.HOST_URL + tmpApi).openConnection();
		tmpCon.setDoOutput(true);
		StringBuilder tmpSb = new StringBuilder();
		// Arguments are read two at a time as name and value, and only values are URL-encoded. For
		// example, ("leaflet_key", "42") becomes leaflet_key=42.
		for (int i = 0; i < tmpForm.length; i += 2) tmpSb.append(i > 0 ? "&" : "").append(tmpForm[i]).append('=').append(URLEncoder.encode(tmpForm[i + 1], "UTF-8"));
		tmpCon.getOutputStream().write(tmpSb.toString().getBytes("UTF-8"));
		// The whole reply is read as UTF-8 JSON, and a non-JSON reply throws in the caller.
		return new JSONObject(new String(tmpCon.getInputStream().readAllBytes(), "UTF-8"));
	}

	@After
	public void withdraw() throws Exception {
		// Every key published in this test is posted to leafletSub_distribute before the list is
		// cleared.
		for (int tmpKey : sKeys) post("leafletSub_distribute", "leaflet_key", String.valueOf(tmpKey));
		sKeys.clear();
		// the test's searches end in it: a progress dialog closed in the next test throws there
		AppRun.follow(() -> {
			// Every dialog shown so far is checked, and the wait ends only when none of them is a
			// ProgressDialog still on screen.
			for (Dialog tmpDialog : ShadowDialog.getShownDialogs()) if (tmpDialog instanceof ProgressDialog && tmpDialog.isShowing()) return false;
			return true;
		}, 10000);
	}

	// C (job flyer, no phone or link, 3 km), B (fun, fetched image, one number, 0.6 km), A (shop, two numbers, link, 0.1 km): newest first
	static void threeLeaflets() throws Exception {
		// These are published oldest first, so newest first gives C as page 1 and A as page 3. The
		// distances 0.1, 0.6 and 3 km give the reverse order when sorted by distance.
		publish("h8 A", 1, 1, 0.1, PHONE_2, "www.example.org");
		publish("h8 B", 28, 7, 0.6, PHONE_1, "");
		publish("h8 C", 21, 6, 3, "", "");
	}

	// starts the app for a user whose place is (LAT, LNG) within tmpKm, closes the manual with Back and shows the leaflets
	static MainActi browse(int tmpCategory, String tmpKm) throws Exception {
		Context tmpContext = RuntimeEnvironment.getApplication();
		DefaultSettingSt tmpSt = new DefaultSettingSt();
		tmpSt.mLat = LAT;
		tmpSt.mLng = LNG;
		// The radius is a string of kilometres. "5" reaches C at 3 km.
		tmpSt.mBoundDistance = tmpKm;
		// Category 0 searches everything. sortAndCategoryRerunTheSearch passes 21, which finds
		// only the job flyer C.
		tmpSt.mBizTypeIndex = tmpCategory;
		// The setting must be stored before launch, as the launched app's search uses this place,
		// radius and category.
		DefaultSettingStPreference.setDefaultSettingSt(tmpContext, tmpSt);
		MainActi tmpMain = (MainActi) AppRun.launch();
		assertEquals(View.VISIBLE, tmpMain.findViewById(R.id.rl_manual_area_area).getVisibility());
		tmpMain.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.GONE, tmpMain.findViewById(R.id.rl_manual_area_area).getVisibility());
		byText(tmpMain, R.string.main_view_leaflet_txt).performClick();
		// The category label gains "(count)" once a search has returned, and that is the sign that
		// results are in.
		AppRun.follow(() -> text(tmpMain, R.id.tv_biz_type_txt).contains("("), 10000);
		return tmpMain;
	}

	static View byText(Activity tmpActi, int tmpText) {
		ArrayList<View> tmpFound = new ArrayList<View>();
		tmpActi.getWindow().getDecorView().findViewsWithText(tmpFound, tmpActi.getString(tmpText), View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches views whose text contains the string, ignoring case. The first
		// match is taken, and the test fails if none is on screen.
		return tmpFound.get(0);
	}

	static String text(Activity tmpActi, int tmpId) {
		return ((TextView) tmpActi.findViewById(tmpId)).getText().toString();
	}

	// waits until the header shows the page
	static void header(MainActi tmpMain, String tmpTitle, String tmpInfo) throws Exception {
		// Title and distance line must match together. The info reads "<km> Km (<page>/<total>)".
		AppRun.follow(() -> text(tmpMain, R.id.tv_title).equals(tmpTitle) && text(tmpMain, R.id.tv_leaflet_info).equals(tmpInfo), 20000);
	}

	static Intent started() {
		// This takes the next intent from the application's queue and returns null when nothing
		// was started, so call it once for each start the test checks.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static AlertDialog dialog() {
		// The latest dialog shown is cast to AlertDialog, so this fails if the latest is another
		// kind.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startShowsTheLeafletsNearThePlaceOneAPage() throws Exception {
		threeLeaflets();
		MainActi tmpMain = browse(0, "5");
		// Newest first puts C, published last, on page 1 of 3.
		header(tmpMain, "h8 C", "3.0 Km (1/3)");
		AppRun.follow(() -> tmpMain.mPageAdapter.getLeafletBitmapByIndex(0) != null, 10000);
		// The left arrow is hidden on the first page, and the right arrow on the last.
		assertEquals(View.GONE, tmpMain.findViewById(R.id.img_arrow_left).getVisibility());
		// drawn on the phone (a flyer on its downloaded background), then fetched from the stand-in
		assertEquals(720, tmpMain.mPageAdapter.getLeafletBitmapByIndex(0).getWidth());
		tmpMain.findViewById(R.id.img_arrow_rigth).performClick();
		header(tmpMain, "h8 B", "0.6 Km (2/3)");
		AppRun.follow(() -> tmpMain.mPageAdapter.getLeafletBitmapByIndex(1) != null, 10000);
		// B's page is its uploaded picture, so its width is 67 rather than 720.
		assertEquals(67, tmpMain.mPageAdapter.getLeafletBitmapByIndex(1).getWidth());
		tmpMain.mViewPager.setCurrentItem(2);
		header(tmpMain, "h8 A", "0.1 Km (3/3)");
		assertEquals(View.GONE, tmpMain.findViewById(R.id.img_arrow_rigth).getVisibility());
		tmpMain.findViewById(R.id.img_arrow_left).performClick();
		header(tmpMain, "h8 B", "0.6 Km (2/3)");
		// a recreated screen (a rotation) loads the leaflet it shows again
		MainActi tmpAgain = (MainActi) AppRun.recreate();
		// This waits on whichever page the recreated pager restored instead of assuming an index.
		AppRun.follow(() -> tmpAgain.mPageAdapter.getLeafletBitmapByIndex(tmpAgain.mViewPager.getCurrentItem()) != null, 10000);
	}

	@Test
	public void gridOpensOnThePageOfTheShownLeafletAndJumpsToThePickedOne() throws Exception {
		// These are published 12 down to 1, so newest first makes page i show "h8 i" at 0.1 × i
		// km. Page 11 is 1.1 Km.
		for (int i = 12; i >= 1; i--) publish("h8 " + i, 1, 1, 0.1 * i, "", "");
		MainActi tmpMain = browse(0, "5");
		// Index 10 is the 11th page.
		tmpMain.mViewPager.setCurrentItem(10);
		header(tmpMain, "h8 11", "1.1 Km (11/12)");
		tmpMain.findViewById(R.id.img_all).performClick();
		AllLeafletActi tmpGrid = (AllLeafletActi) AppRun.follow(() -> AppRun.sCurrent instanceof AllLeafletActi, 5000);
		// Indices 9 to 11 form the second grid page, so the grid opens on page index 1, which
		// holds the shown index 10.
		assertEquals("( 2 / 2 )", text(tmpGrid, R.id.tv_bottom_info));
		assertEquals(1, tmpGrid.mViewPager.getCurrentItem());
		// The wait covers both the page's view and the slot's click listener, which the click
		// below depends on.
		AppRun.follow(() -> slot(tmpGrid) != null && slot(tmpGrid).hasOnClickListeners(), 10000);
		// a loaded thumbnail is drawn over its slot's spinner
		ViewGroup tmpCell = (ViewGroup) slot(tmpGrid).getParent();
		// Children draw in index order, so a higher index is drawn later, on top of the spinner.
		assertTrue(tmpCell.indexOfChild(slot(tmpGrid)) > tmpCell.indexOfChild(tmpCell.findViewById(R.id.pb_leaflet_3)));
		// The third slot of the page starting at 9 is index 11, the 12th leaflet, which the main
		// screen then shows as page 12.
		slot(tmpGrid).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		header(tmpMain, "h8 12", "1.2 Km (12/12)");
	}

	// the third slot of the grid page of indices 9 to 11, once it is shown
	static View slot(AllLeafletActi tmpGrid) {
		for (Fragment tmpPage : tmpGrid.getSupportFragmentManager().getFragments()) {
			// Pages are matched by their start-index argument because the fragment manager can
			// also hold neighbouring pages. A page whose view is not made yet is skipped.
			if (tmpPage.getArguments().getInt("CM_EXTRA_LEAFLET_START_INDEX") == 9 && tmpPage.getView() != null) return tmpPage.getView().findViewById(R.id.img_leaflet_3);
		}
		return null;
	}

	@Test
	public void sortAndCategoryRerunTheSearch() throws Exception {
		threeLeaflets();
		// job (21) finds only C; then all finds more than the first list held
		MainActi tmpMain = browse(21, "5");
		// Only C is in category 21, so the pager has one page.
		header(tmpMain, "h8 C", "3.0 Km (1/1)");
		tmpMain.findViewById(R.id.tv_biz_type_txt).performClick();
		SelectBizTypeActi2 tmpSelect = (SelectBizTypeActi2) AppRun.follow(() -> AppRun.sCurrent instanceof SelectBizTypeActi2, 5000);
		// The per-group counts arrive after the screen opens. All shows 3, while job and shop each
		// show 1.
		AppRun.follow(() -> text(tmpSelect, R.id.tv_all).endsWith("(3)"), 5000);
		assertTrue(text(tmpSelect, R.id.tv_job).endsWith("(1)") && text(tmpSelect, R.id.tv_shop_n_deli).endsWith("(1)"));
		tmpSelect.findViewById(R.id.img_all).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		// Back on the main screen with all categories, newest first still puts C first, now as 1
		// of 3.
		header(tmpMain, "h8 C", "3.0 Km (1/3)");
		assertEquals(tmpMain.getString(R.string.leaflet_all_txt) + "(3)", text(tmpMain, R.id.tv_biz_type_txt));
		tmpMain.findViewById(R.id.img_sort).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_body)).performItemClick(null, 0, 0);
		// Sort item 0 orders by distance, nearest first, so A at 0.1 km leads.
		header(tmpMain, "h8 A", "0.1 Km (1/3)");
		assertEquals(tmpMain.getString(R.string.sort_distance_entity), text(tmpMain, R.id.tv_sorting_title));
		tmpMain.mViewPager.setCurrentItem(2);
		// C at 3 km is the farthest and ends the distance order.
		header(tmpMain, "h8 C", "3.0 Km (3/3)");
	}

	@Test
	public void hotPlaceRadiusTextSearchAndRefresh() throws Exception {
		threeLeaflets();
		MainActi tmpMain = browse(0, "5");
		// a hot place picked on the map: its radius, newest first
		tmpMain.findViewById(R.id.tv_location_txt).performClick();
		Activity tmpMap = AppRun.follow(() -> AppRun.sCurrent instanceof AlMapSearchActi, 5000);
		GeoMapSt tmpPlace = new GeoMapSt();
		tmpPlace.mLat = LAT;
		tmpPlace.mLng = LNG;
		tmpPlace.mMyunDong = "h8 place";
		tmpPlace.mDistanceBound = "1";
		// The map screen's result, code 6 with a GeoMapSt under SP_MAP_RESULT_DATA, is set and the
		// screen finished. AppRun.follow then passes it to the main screen.
		tmpMap.setResult(6, new Intent().putExtra("SP_MAP_RESULT_DATA", tmpPlace));
		tmpMap.finish();
		// Within the 1 km radius only A and B remain, and B, the newer one, comes first.
		header(tmpMain, "h8 B", "0.6 Km (1/2)");
		assertEquals("h8 place", text(tmpMain, R.id.tv_location_txt));
		// free text
		search(tmpMain, "H8 a");
		// "H8 a" finds only "h8 A", which shows that matching ignores case.
		header(tmpMain, "h8 A", "0.1 Km (1/1)");
		assertEquals("H8 a(1)", text(tmpMain, R.id.tv_biz_type_txt));
		// refresh finds what was published since, with the same settings
		publish("h8 A2", 5, 1, 0.2, "", "");
		publish("h8 A3", 5, 1, 1.5, "", "");
		tmpMain.findViewById(R.id.img_refresh).performClick();
		header(tmpMain, "h8 A2", "0.2 Km (1/2)");
		// nothing found: no pages; offline: the network message instead of a search
		search(tmpMain, "h8 none");
		AppRun.follow(() -> text(tmpMain, R.id.tv_biz_type_txt).equals("h8 none(0)"), 5000);
		// No results leave the pager empty and show the not-found toast.
		assertEquals(0, tmpMain.mViewPager.getAdapter().getCount());
		assertEquals(tmpMain.getString(R.string.message_not_search_leaflet), ShadowToast.getTextOfLatestToast());
		ConnectivityManager tmpNet = (ConnectivityManager) tmpMain.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both network types set to none, the app treats the device as offline.
		shadowOf(tmpNet).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(tmpNet).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		tmpMain.findViewById(R.id.img_refresh).performClick();
		assertEquals(View.VISIBLE, tmpMain.findViewById(R.id.rl_network_message).getVisibility());
	}

	// a free-text search typed in the category screen
	static void search(MainActi tmpMain, String tmpText) throws Exception {
		tmpMain.findViewById(R.id.tv_biz_type_txt).performClick();
		Activity tmpSelect = AppRun.follow(() -> AppRun.sCurrent instanceof SelectBizTypeActi2, 5000);
		((EditText) tmpSelect.findViewById(R.id.edt_search_desc)).setText(tmpText);
		// Tapping the search text submits what was typed, and the main screen then searches with
		// it.
		tmpSelect.findViewById(R.id.tv_search_input_txt).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
	}

	@Test
	public void callMapSaveShareLinkAndWebSearch() throws Exception {
		threeLeaflets();
		MainActi tmpMain = browse(0, "5");
		header(tmpMain, "h8 C", "3.0 Km (1/3)");
		tmpMain.findViewById(R.id.img_call).performClick();
		// C has no phone number, so calling only shows a toast.
		assertEquals(tmpMain.getString(R.string.message_not_phone_num), ShadowToast.getTextOfLatestToast());
		tmpMain.findViewById(R.id.img_medal).performClick();
		// C has no link either, so no browser starts and a dialog says so instead.
		assertNull(started());
		assertEquals(tmpMain.getString(R.string.msg_main_link_not_input), shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// B: one number dialled as it is, shown on the map, saved with its category and down count, shared, searched
		tmpMain.mViewPager.setCurrentItem(1);
		header(tmpMain, "h8 B", "0.6 Km (2/3)");
		tmpMain.findViewById(R.id.img_call).performClick();
		// B's single number is dialled as stored, hyphen included.
		assertEquals(Uri.parse("tel:02-123-4567"), started().getData());
		tmpMain.findViewById(R.id.tv_gps_title).performClick();
		assertEquals(AlMapSearchActi.class.getName(), started().getComponent().getClassName());
		// The save is triggered only after B's image has loaded, and the length of the saved file
		// is checked below.
		AppRun.follow(() -> tmpMain.mPageAdapter.getLeafletBitmapByIndex(1) != null, 10000);
		tmpMain.findViewById(R.id.img_favorite).performClick();
		AppRun.follow(() -> text(tmpMain, R.id.tv_favorite_count).equals("1"), 5000);
		LeafletStorageDb tmpDb = new LeafletStorageDb(tmpMain);
		// The test expects the leaflet it just saved to be first in storage.
		LeafletStorageSt tmpSaved = tmpDb.getLeafletStorage().get(0);
		tmpDb.endedUse();
		assertEquals(28, tmpSaved.mCategory);
		assertTrue(new File(tmpSaved.mImageFullName).length() > 0);
		// The positive button of the dialog shown after saving opens the storage screen.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the dialog's click runs once a frame has passed
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(AllLeafletStorageActi.class.getName(), started().getComponent().getClassName());
		tmpMain.findViewById(R.id.img_share).performClick();
		Intent tmpShare = started();
		assertEquals(Intent.ACTION_SEND, tmpShare.getAction());
		// The shared stream is a file URI, and the file behind it must not be empty.
		assertTrue(new File(((Uri) tmpShare.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		tmpMain.findViewById(R.id.img_search_web).performClick();
		// The shop name is appended to the search URL resource, URL-encoded so the space becomes
		// "+".
		assertEquals(tmpMain.getString(R.string.search_web_url) + "h8+B", started().getDataString());
		// A: two numbers to choose from, dialled as digits; the link opened
		tmpMain.mViewPager.setCurrentItem(2);
		header(tmpMain, "h8 A", "0.1 Km (3/3)");
		tmpMain.findViewById(R.id.img_call).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_body)).performItemClick(null, 1, 1);
		// Picking the second number dials it with the space and hyphen removed.
		assertEquals(Uri.parse("tel:01098765432"), started().getData());
		tmpMain.findViewById(R.id.img_medal).performClick();
		assertEquals("http://www.example.org", started().getDataString());
	}

	@Test
	public void menuAndIndexTilesOpenTheirScreens() throws Exception {
		MainActi tmpMain = browse(0, "5");
		tmpMain.findViewById(R.id.img_more).performClick();
		assertEquals(View.VISIBLE, tmpMain.findViewById(R.id.rl_index_area).getVisibility());
		tmpMain.findViewById(R.id.img_more).performClick();
		assertEquals(View.VISIBLE, tmpMain.findViewById(R.id.ll_navi_area).getVisibility());
		// The app guide and contact areas both open TutorialActi.
		int[] tmpItems = {R.id.rl_app_quide_area, R.id.rl_contact_us_area, R.id.img_app_ver, R.id.img_provision};
		Class<?>[] tmpScreens = {TutorialActi.class, TutorialActi.class, AppVersioinActi.class, ProvisionActi.class};
		for (int i = 0; i < tmpItems.length; i++) {
			tmpMain.findViewById(tmpItems[i]).performClick();
			assertEquals(tmpScreens[i].getName(), AppRun.follow(() -> AppRun.sCurrent != tmpMain, 5000).getClass().getName());
			// Each screen is finished and the loop waits for the main screen before the next
			// click, so only one screen at a time sits above it on AppRun's stack.
			AppRun.sCurrent.finish();
			AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		}
		tmpMain.findViewById(R.id.rl_company_area).performClick();
		// The company area starts an intent for the backend's "company" URL rather than one of the
		// app's screens.
		assertEquals(BackendStandIn.HOST_URL + "company", started().getDataString());
		tmpMain.findViewById(R.id.img_setting).performClick();
		assertEquals(SettingActi.class.getName(), started().getComponent().getClassName());
		tmpMain.findViewById(R.id.img_notice).performClick();
		assertEquals(NoticeActi.class.getName(), started().getComponent().getClassName());
		int[] tmpTiles = {R.string.main_create_leaflet_txt, R.string.main_my_page_txt, R.string.storage_title_txt, R.string.distribute_acti_title_txt, R.string.main_member_txt};
		tmpScreens = new Class<?>[] {LeafletCreateStepType5Acti.class, IndexMainActi.class, AllLeafletStorageActi.class, DistributeInfoActi.class, SignUpActi.class};
		for (int i = 0; i < tmpTiles.length; i++) {
			// Tiles are found by their label text. Only the started intent is checked, since
			// follow is not run and those screens are never built.
			byText(tmpMain, tmpTiles[i]).performClick();
			assertEquals(tmpScreens[i].getName(), started().getComponent().getClassName());
		}
	}

	@Test
	public void manualOnceInspectionNoticeAndExit() throws Exception {
		MainActi tmpMain = browse(0, "5");
		// the second start shows no manual and searches at once
		MainActi tmpAgain = (MainActi) AppRun.launch();
		assertEquals(View.GONE, tmpAgain.findViewById(R.id.rl_manual_area_area).getVisibility());
		// The search runs without the leaflet tile being clicked.
		AppRun.follow(() -> text(tmpAgain, R.id.tv_biz_type_txt).contains("("), 5000);
		// an inspection window around now (UTC+9 wall time, as ver_check gives it), MainActi opened without the start-up sync
		SimpleDateFormat tmpFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tmpFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		long tmpNow = System.currentTimeMillis();
		// One hour either side of now, written in Seoul wall-clock minutes, puts the current
		// moment inside the window whatever the machine's own time zone.
		InspectPrf.setTmpCheckTime(tmpMain, tmpFormat.format(tmpNow - 3600000), tmpFormat.format(tmpNow + 3600000));
		// The new MainActi becomes the top of AppRun's stack, and tmpMain stays below it.
		MainActi tmpInspect = (MainActi) AppRun.start(new Intent(tmpMain, MainActi.class), -1);
		assertEquals(View.VISIBLE, tmpInspect.findViewById(R.id.tv_inspect_desc).getVisibility());
		assertTrue(text(tmpInspect, R.id.tv_inspect_desc).contains(InspectPrf.getEndTime(tmpMain)));
		byText(tmpInspect, R.string.main_view_leaflet_txt).performClick();
		tmpInspect.findViewById(R.id.rl_app_quide_area).performClick();
		// During inspection the guide opens nothing and shows the limit message.
		assertNull(started());
		assertEquals(tmpMain.getString(R.string.message_inspect_time_limit), shadowOf(dialog()).getMessage().toString());
		// back: the menu index, then the exit dialog, whose OK closes the app
		tmpInspect.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.VISIBLE, tmpInspect.findViewById(R.id.rl_index_area).getVisibility());
		tmpInspect.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// A second Back, with the index showing, brings up ExitDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.sj.jeondangi.dlg.ExitDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.img_ok).performClick();
		// OK finishes the main activity.
		assertTrue(tmpInspect.isFinishing());
	}
}
