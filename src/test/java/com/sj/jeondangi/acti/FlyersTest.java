/*
 * Exercises coupons and type-7 flyers under Robolectric with native graphics, so that the bitmaps
 * the app draws can be checked pixel by pixel. Shared static helpers create a flyer from the menu,
 * fill its generated fields with their tag names, open the preview and accept dialogs. Each test
 * then checks colours inside boxes of the drawn bitmap, files that are saved or shared, and
 * reopening from the index list. One test publishes a flyer through post to the backend at
 * BackendStandIn's HOST_URL and removes it in finally; another calls DrawFlyers directly on a
 * layout in JSON.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.prf.BgImgInfoPrf;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.util.DrawFlyers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.ArrayList;

import standin.BackendStandIn;

// Coupons and type-7 flyers: made from the menu, filled in, drawn from their layout files (on their fetched backgrounds), saved and shared.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyersTest {
	// the stand-in's magazineBg_2.png
	static final int MAGAZINE_2 = Color.rgb(30, 80, 230);

	/**
	 * Searches the whole window for views whose text matches and takes the first hit; get(0)
	 * throws IndexOutOfBoundsException when nothing matches.
	 */
	static View byText(Activity tmpActi, String tmpText) {
		ArrayList<View> tmpFound = new ArrayList<View>();
		tmpActi.getWindow().getDecorView().findViewsWithText(tmpFound, tmpText, View.FIND_VIEWS_WITH_TEXT);
		return tmpFound.get(0);
	}

	// from the menu's create item to the input screen of the header item and sub-type picked (coupons need a Korean network)
	static LeafletType7InputActi create(int tmpHeader, int tmpSub) throws Exception {
		Context tmpContext = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) tmpContext.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
		AppRun.launch().findViewById(R.id.tv_naiv_create_title).performClick();
		Activity tmpStep = AppRun.follow(() -> AppRun.sCurrent instanceof LeafletCreateStepType5Acti, 10000);
		// The header is clicked before the sub-type, and the next button is found by its label
		// text.
		tmpStep.findViewById(tmpHeader).performClick();
		tmpStep.findViewById(tmpSub).performClick();
		byText(tmpStep, "다음").performClick();
		return (LeafletType7InputActi) AppRun.follow(() -> AppRun.sCurrent instanceof LeafletType7InputActi, 10000);
	}

	// types each field's name into it; returns the names
	static ArrayList<Object> fill(Activity tmpIn) {
		ArrayList<Object> returnValue = new ArrayList<Object>();
		ViewGroup tmpArea = (ViewGroup) tmpIn.findViewById(R.id.fl_input_area);
		// Only EditText children count, in child order, so the returned list gives the fields in
		// layout order; each tag is both the typed text and the list entry, which lets a test
		// match drawn or reloaded text to its field.
		for (int i = 0; i < tmpArea.getChildCount(); i++) {
			if (tmpArea.getChildAt(i) instanceof EditText) {
				((EditText) tmpArea.getChildAt(i)).setText(String.valueOf(tmpArea.getChildAt(i).getTag()));
				returnValue.add(tmpArea.getChildAt(i).getTag());
			}
		}
		return returnValue;
	}

	static LeafletPreViewActi preview(Activity tmpIn) throws Exception {
		// The preview button is found by its label; the returned activity exposes the drawn image
		// in mLeafletBitmap.
		byText(tmpIn, "미리보기").performClick();
		return (LeafletPreViewActi) AppRun.follow(() -> AppRun.sCurrent instanceof LeafletPreViewActi, 10000);
	}

	// pixels of the colour in a box
	static int count(Bitmap tmpBmp, int tmpX, int tmpY, int tmpW, int tmpH, int tmpColor) {
		int returnValue = 0;
		// Counts exact ARGB matches, so blended edge pixels of text are not counted; the box must
		// lie inside the bitmap, or getPixel throws. A 628x58 box, for example, checks 36424
		// pixels.
		for (int x = tmpX; x < tmpX + tmpW; x++) for (int y = tmpY; y < tmpY + tmpH; y++) if (tmpBmp.getPixel(x, y) == tmpColor) returnValue++;
		return returnValue;
	}

	static void ok() throws Exception {
		// Waits for the latest dialog to be showing, presses its positive button, then waits for
		// it to close, so that the next call finds the following dialog rather than this one.
		AppRun.follow(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		AlertDialog tmpDlg = (AlertDialog) ShadowDialog.getLatestDialog();
		tmpDlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.follow(() -> !tmpDlg.isShowing(), 5000);
	}

	@Test
	public void stampCouponIsFilledInPreviewedWithTheSameFieldsAndSaved() throws Exception {
		LeafletType7InputActi tmpIn = create(R.id.img_coupone_type_stamp, R.id.img_coupon_stamp_3);
		// Stamp coupon 3 has four fields, listed in layout order.
		assertEquals("[DESC_TITLE, DESC_NAME, DESC_PHONE, DESC_INFO]", fill(tmpIn).toString());
		LeafletPreViewActi tmpPre = preview(tmpIn);
		Bitmap tmpBmp = tmpPre.mLeafletBitmap;
		// the card with its stamps, the three lines beside its dots in black
		assertNotEquals(Color.WHITE, tmpBmp.getPixel(162, 314));
		// Each of the three boxes, 58 pixels high and 63 pixels apart, must hold some black text.
		for (int tmpY : new int[] {997, 1060, 1123}) assertTrue(count(tmpBmp, 62, tmpY, 628, 58, Color.BLACK) > 0);
		// Download asks for confirmation; the file is then looked for in the save folder under the
		// external storage root, by the leaflet id prefix.
		tmpPre.findViewById(R.id.tv_download_title).performClick();
		ok();
		File[] tmpSaved = new File(Environment.getExternalStorageDirectory() + tmpPre.getString(R.string.leaflet_save_file_folder_name))
				.listFiles((tmpDir, tmpName) -> tmpName.startsWith(tmpIn.mLeafletId + "_"));
		assertEquals(720, BitmapFactory.decodeFile(tmpSaved[0].getPath()).getWidth());
		// A second dialog follows the save, and accepting it leads to the index screen.
		ok();
		AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
	}

	@Test
	public void magazineIsDrawnOnItsFetchedBackgroundSharedAndReopenedFromTheStoredOne() throws Exception {
		LeafletType7InputActi tmpIn = create(R.id.tv_leaflet_type_magazine, R.id.img_magazine_2);
		// The background is fetched while v_bg_loading shows; once it is gone, the file is stored
		// under magazine_2 and its first pixel matches MAGAZINE_2.
		AppRun.follow(() -> tmpIn.findViewById(R.id.v_bg_loading).getVisibility() == View.GONE, 10000);
		assertEquals(MAGAZINE_2, BitmapFactory.decodeFile(new BgImgInfoPrf().getBgFileFullPath(tmpIn, "magazine_2")).getPixel(0, 0));
		assertEquals("[DESC_TITLE, DESC_NAME, DESC_SUB]", fill(tmpIn).toString());
		LeafletPreViewActi tmpPre = preview(tmpIn);
		// no picture yet: the preview asks for it
		assertEquals(tmpPre.getString(R.string.input_field_msg, tmpPre.getString(R.string.input_field_pic_name)), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		ok();
		assertEquals(MAGAZINE_2, tmpPre.mLeafletBitmap.getPixel(5, 5));
		// Black in this box is taken as the drawn field text.
		assertTrue(count(tmpPre.mLeafletBitmap, 40, 980, 640, 90, Color.BLACK) > 0);
		tmpPre.findViewById(R.id.rl_share_area).performClick();
		// Share starts an activity for result with ACTION_SEND and a JPEG stream, which must be
		// 720 pixels wide.
		ShadowActivity.IntentForResult tmpSend = shadowOf(tmpPre).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SEND + " image/jpeg", tmpSend.intent.getAction() + " " + tmpSend.intent.getType());
		assertEquals(720, BitmapFactory.decodeFile(((Uri) tmpSend.intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getWidth());
		// Returning RESULT_OK to the preview ends the share; a dialog follows, then the index
		// screen opens.
		shadowOf(tmpPre).receiveResult(tmpSend.intent, Activity.RESULT_OK, null);
		ok();
		Activity tmpIdx = AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
		ListView tmpList = (ListView) tmpIdx.findViewById(R.id.lv_leaflet_list);
		// Clicking the first list row reopens the flyer: the loading view must already be hidden
		// and DESC_SUB restored from what was saved.
		tmpList.performItemClick(tmpList.getAdapter().getView(0, null, tmpList), 0, 0);
		LeafletType7InputActi tmpAgain = (LeafletType7InputActi) AppRun.follow(() -> AppRun.sCurrent instanceof LeafletType7InputActi, 10000);
		assertEquals(View.GONE, tmpAgain.findViewById(R.id.v_bg_loading).getVisibility());
		assertEquals("DESC_SUB", ((EditText) tmpAgain.findViewById(R.id.fl_input_area).findViewWithTag("DESC_SUB")).getText().toString());
	}

	// published as the app sends a type-7 flyer (imageNum 6, imageIndex its layout, desc2 its fields) with a red picture
	@Test
	public void publishedElectionFlyerIsBrowsedOnItsFetchedBackgroundWithItsPictureAndFields() throws Exception {
		// An 8x10 red PNG, base64 encoded, becomes the flyer's only picture.
		Bitmap tmpPic = Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888);
		tmpPic.eraseColor(Color.RED);
		ByteArrayOutputStream tmpOut = new ByteArrayOutputStream();
		tmpPic.compress(Bitmap.CompressFormat.PNG, 100, tmpOut);
		JSONObject tmpList = new JSONObject().put("hp", "0100000013").put("videoType", 5).put("category", 28).put("title1", "h13").put("desc2", "{\"DESC_NAME\":\"h13\"}")
				.put("backColor", 2).put("imageNum", 6).put("imageIndex", 19).put("language", "ko").put("x", "34.5").put("y", "126.5")
				.put("picList", new JSONArray().put(new JSONObject().put("pic", Base64.getEncoder().encodeToString(tmpOut.toByteArray())).put("picType", 1)));
		// The insert returns leaflet_key, which finally passes to leafletSub_distribute even when
		// an assertion fails.
		String tmpKey = post("leaflet_insert", "list", tmpList.toString()).getString("leaflet_key");
		try {
			// The stored default setting places the device at the flyer's own coordinates with
			// bound distance 1, so browsing should list it.
			DefaultSettingSt tmpSt = new DefaultSettingSt();
			tmpSt.mLat = 34.5;
			tmpSt.mLng = 126.5;
			tmpSt.mBoundDistance = "1";
			DefaultSettingStPreference.setDefaultSettingSt(RuntimeEnvironment.getApplication(), tmpSt);
			MainActi tmpMain = (MainActi) AppRun.launch();
			tmpMain.findViewById(R.id.img_manual_app_close).performClick();
			byText(tmpMain, tmpMain.getString(R.string.main_view_leaflet_txt)).performClick();
			// Waits up to 20000 ms, longer than elsewhere, for the first page's bitmap, which
			// needs the list, the background and the picture fetched.
			AppRun.follow(() -> tmpMain.mPageAdapter.getLeafletBitmapByIndex(0) != null, 20000);
			Bitmap tmpBmp = tmpMain.mPageAdapter.getLeafletBitmapByIndex(0);
			// (5,5) shows the fetched background colour, (360,280) falls on the red picture, and
			// black in the lower box is the text h13 of DESC_NAME.
			assertEquals(Color.rgb(120, 200, 60), tmpBmp.getPixel(5, 5));
			assertEquals(Color.RED, tmpBmp.getPixel(360, 280));
			assertTrue(count(tmpBmp, 220, 500, 460, 160, Color.BLACK) > 0);
		} finally {
			post("leafletSub_distribute", "leaflet_key", tmpKey);
		}
	}

	// the input sample: the stored background, a shape, the picture box and each field's hint
	@Test
	public void drawFlyersDrawsEveryKindOfComponent() throws Exception {
		Context tmpContext = RuntimeEnvironment.getApplication();
		// A 2x2 green image is stored as the background named bg; (700,1200), far outside 2x2,
		// must still be green, so it covers the flyer.
		Bitmap tmpBg = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		tmpBg.eraseColor(Color.GREEN);
		File tmpFile = new File(tmpContext.getFilesDir(), "bg.png");
		tmpBg.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(tmpFile));
		new BgImgInfoPrf().setBgFileFullPath(tmpContext, "bg", tmpFile.getPath());
		Bitmap tmpBmp = DrawFlyers.getFlyersBitmapForInput("{\"bgInfo\":{\"bgName\":\"bg\"},\"shapeInfo\":[{\"marginLeft\":10,\"marginTop\":10,\"width\":100,\"height\":100}],"
				+ "\"picInfo\":[{\"marginLeft\":200,\"marginTop\":200,\"width\":300,\"height\":300}],\"descInfo\":[{\"marginTop\":900,\"width\":720,\"height\":100,"
				+ "\"textSize\":60,\"kr_hint\":\"WWW\"}]}", tmpContext);
		// The shape at (10,10), 100 square, and the empty picture box at (200,200), 300 square,
		// are both filled with color_1, checked at (50,50) and (205,205).
		int tmpGray = tmpContext.getResources().getColor(R.color.color_1);
		assertEquals(Color.GREEN + " " + tmpGray + " " + tmpGray, tmpBmp.getPixel(700, 1200) + " " + tmpBmp.getPixel(50, 50) + " " + tmpBmp.getPixel(205, 205));
		// With no value typed, the field draws its kr_hint WWW in black inside its 720x100 box at
		// top 900.
		assertTrue(count(tmpBmp, 0, 900, 720, 100, Color.BLACK) > 0);
	}

	/**
	 * Posts one form field to the named API of the backend from BackendStandIn.start and parses
	 * the whole response body as a JSON object.
	 */
	static JSONObject post(String tmpApi, String tmpField, String tmpValue) throws Exception {
		HttpURLConnection tmpCon = (HttpURLConnection) new URL(BackendStandIn.start().HOST_URL + tmpApi).openConnection();
		tmpCon.setDoOutput(true);
		// The value is URL-encoded in UTF-8, so JSON text with quotes and braces arrives as one
		// form field.
		tmpCon.getOutputStream().write((tmpField + "=" + URLEncoder.encode(tmpValue, "UTF-8")).getBytes("UTF-8"));
		return new JSONObject(new String(tmpCon.getInputStream().readAllBytes(), "UTF-8"));
	}
}
