/*
 * Drives the leaflet-making screens under Robolectric, with native graphics and the ko qualifier.
 * The flow runs from MainActi's create tile through the step screen, an input screen per leaflet
 * type, the crop screen and the preview, to saving, sharing and publishing. Static helpers wrap
 * the repeated steps: on() waits for an activity class, dialog(), message() and press() read and
 * answer the latest alert, and pick() feeds a generated PNG through the gallery and crop screens.
 * publish() fills the details screen, and stored() reads the leaflet row back from LeafletInfoDb.
 * The last tests call the renderers and CreateStep_1 directly and check validity messages, pixels
 * and layout.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.Surface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.custom.CropImageView;
import com.sj.jeondangi.db.GpsDb;
import com.sj.jeondangi.draw.CommonLeafletBitmap;
import com.sj.jeondangi.draw.DeliveryLeafletBitmap;
import com.sj.jeondangi.draw.FindLeafletBitmap;
import com.sj.jeondangi.draw.IndividualLeafletBitmap;
import com.sj.jeondangi.draw.JobLeafletBitmap;
import com.sj.jeondangi.draw.RoomLeafletBitmap;
import com.sj.jeondangi.draw.ShopLeafletBitmap;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.ItemInfoSt;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.util.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

// Creating, filling in, cropping, previewing, saving, sharing and publishing leaflets, from MainActi's menu tile.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ko")
public class CreateLeafletTest {

	@Before
	public void clear() {
		AppRun.reset();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T on(Class<T> tmpClass) throws Exception {
		// Waits up to 15 s for sCurrent to be of the class. The unchecked cast holds because the
		// condition has just checked that class.
		return (T) AppRun.follow(() -> tmpClass.isInstance(AppRun.sCurrent), 15000);
	}

	// the alert on screen, null if none
	static AlertDialog dialog() {
		Dialog tmpDialog = ShadowDialog.getLatestDialog();
		// ProgressDialog is itself an AlertDialog, so a showing progress dialog is also returned
		// here.
		return tmpDialog instanceof AlertDialog && tmpDialog.isShowing() ? (AlertDialog) tmpDialog : null;
	}

	static String message() {
		// String.valueOf turns a null message into "null" rather than failing.
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	static void press(int tmpButton) {
		dialog().getButton(tmpButton).performClick();
		// Idles the main looper 20 ms so work posted by the button's handler runs before the next
		// step.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	static void set(Activity tmpActivity, int tmpId, String tmpText) {
		((EditText) tmpActivity.findViewById(tmpId)).setText(tmpText);
	}

	static Object field(Object tmpObject, String tmpName) throws Exception {
		// getDeclaredField looks only at the object's own runtime class, so a field declared in a
		// superclass is not found.
		Field tmpField = tmpObject.getClass().getDeclaredField(tmpName);
		tmpField.setAccessible(true);
		return tmpField.get(tmpObject);
	}

	static byte[] png(int tmpWidth, int tmpHeight) {
		Bitmap tmpBitmap = Bitmap.createBitmap(tmpWidth, tmpHeight, Bitmap.Config.ARGB_8888);
		// Solid 0xff3366cc. pixels() counts this exact colour later to tell whether a given
		// picture was drawn.
		tmpBitmap.eraseColor(0xff3366cc);
		ByteArrayOutputStream tmpOut = new ByteArrayOutputStream();
		tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, tmpOut);
		return tmpOut.toByteArray();
	}

	// Robolectric's SurfaceView has no surface: the crop view's drawing thread gets one drawn into a bitmap
	static void surface(CropActi tmpCrop) throws Exception {
		Field tmpHolder = CropImageView.class.getDeclaredField("mHolder");
		tmpHolder.setAccessible(true);
		// The fake holder reports a valid surface. Its lockCanvas hands the drawing thread a
		// 1080x1500 bitmap canvas.
		tmpHolder.set(tmpCrop.mCropView, new ShadowSurfaceView.FakeSurfaceHolder() {
			Canvas mCanvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));

			@Override
			public Surface getSurface() {
				return new Surface() {
					@Override
					public boolean isValid() {
						return true;
					}
				};
			}

			@Override
			public Canvas lockCanvas() {
				return mCanvas;
			}
		});
		// pause then resume runs the crop view's drawing again with the replaced holder.
		tmpCrop.mCropView.pause();
		tmpCrop.mCropView.resume();
		// Polls up to 5 s for mScaleBitmap and returns even if it is still null, leaving the
		// failure to the caller's assertions.
		long tmpEnd = System.currentTimeMillis() + 5000;
		while (field(tmpCrop.mCropView, "mScaleBitmap") == null && System.currentTimeMillis() < tmpEnd) Thread.sleep(50);
	}

	// picks a gallery picture for a slot: the picker's result goes to CropActi, whose crop comes back to the slot
	static CropActi pick(LeafletCommonInputType2Acti tmpInput, int tmpSlot) throws Exception {
		// Slots are numbered from 1, and mArrInputPic is indexed from 0.
		tmpInput.mArrInputPic.get(tmpSlot - 1).mImgPic.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img_pic_type_gallary).performClick();
		Intent tmpGallery = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, tmpGallery.getAction());
		// Each slot gets its own URI, so several picks in one test do not share a stream.
		Uri tmpUri = Uri.parse("content://media/external/images/media/" + tmpSlot);
		shadowOf(tmpInput.getContentResolver()).registerInputStream(tmpUri, new ByteArrayInputStream(png(800, 600)));
		// Delivers the picked URI as the gallery's result. The input screen then opens CropActi,
		// which on() waits for.
		shadowOf(tmpInput).receiveResult(tmpGallery, Activity.RESULT_OK, new Intent().setData(tmpUri));
		CropActi tmpCrop = on(CropActi.class);
		surface(tmpCrop);
		return tmpCrop;
	}

	// registers the leaflet of a preview with a member stored: its details (shop category, a tag, a link), then the result dialog's OK; the page it opens
	static Intent publish(LeafletPreViewActi tmpPre) throws Exception {
		tmpPre.findViewById(R.id.tv_register_txt).performClick();
		FlyersInfoActi tmpInfo = on(FlyersInfoActi.class);
		Spinner tmpCategory = (Spinner) tmpInfo.findViewById(R.id.spn_type_input);
		for (int i = 0; i < tmpCategory.getCount(); i++) {
			// Selects the item whose mCode is "-6". If several matched, the last would stay
			// selected.
			if (((ItemInfoSt) tmpCategory.getItemAtPosition(i)).mCode.equals("-6")) tmpCategory.setSelection(i);
		}
		set(tmpInfo, R.id.edt_key_input, "set menu");
		tmpInfo.findViewById(R.id.tv_add_btn).performClick();
		set(tmpInfo, R.id.edt_url_input, "www.example.org");
		AppRun.follow(() -> true, 1000);
		tmpInfo.findViewById(R.id.tv_input_ok_btn).performClick();
		// Waits for the result alert back on the preview. The ProgressDialog check is needed
		// because dialog() would also accept the upload's progress dialog.
		AppRun.follow(() -> AppRun.sCurrent == tmpPre && dialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 15000);
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button starts the page for the published leaflet, and that intent is
		// returned.
		return shadowOf(app()).getNextStartedActivity();
	}

	static LeafletInfoColumnSt stored(String tmpId) {
		return new LeafletInfoDb(app()).getLeafletInfo(tmpId);
	}

	@Test
	public void shopLeafletIsCreatedFilledPreviewedSavedSharedAndPublished() throws Exception {
		MainActi tmpMain = (MainActi) AppRun.launch();
		tmpMain.findViewById(R.id.tv_naiv_create_title).performClick();
		LeafletCreateStepType5Acti tmpStep = on(LeafletCreateStepType5Acti.class);
		tmpStep.findViewById(R.id.tv_leaflet_type_shop).performClick();
		tmpStep.findViewById(R.id.ll_img_type_2).performClick();
		tmpStep.findViewById(R.id.background_type_blue).performClick();
		tmpStep.saveClick(null);
		LeafletType1InputType2Acti tmpIn = on(LeafletType1InputType2Acti.class);
		assertEquals(2, tmpIn.mArrInputPic.size());
		assertEquals(tmpIn.getResources().getInteger(R.integer.tag_design_blue_type), stored(tmpIn.mLeafletId).mDesignType);
		set(tmpIn, R.id.edt_title_1, "Lunch set");
		set(tmpIn, R.id.desc_1_value, "Free coffee");
		set(tmpIn, R.id.shop_name, "City Hall Kitchen");
		set(tmpIn, R.id.phone_num, "0212345678");
		// the picture is rotated a quarter turn, shown smaller and cut to the slot's crop frame
		CropActi tmpCrop = pick(tmpIn, 1);
		tmpCrop.rotationClick(null);
		Bitmap tmpTurned = (Bitmap) field(tmpCrop.mCropView, "mOrginalBitmap");
		// Width and height are packed into one int: 600x800 gives 6000800. The quarter turn swaps
		// the 800x600 source.
		assertEquals(600 * 10000 + 800, tmpTurned.getWidth() * 10000 + tmpTurned.getHeight());
		AppRun.follow(() -> field(tmpCrop.mCropView, "mScaleBitmap") != null, 5000);
		int tmpFitted = ((Bitmap) field(tmpCrop.mCropView, "mScaleBitmap")).getWidth();
		tmpCrop.findViewById(R.id.tv_zoom_in_out_btn).performClick();
		assertEquals(tmpCrop.getString(R.string.crop_zoom_in), ((TextView) tmpCrop.findViewById(R.id.tv_zoom_in_out_btn)).getText().toString());
		// The zoom toggle shrinks the fitted picture to 0.7 of its width, truncated; for example a
		// 1000 px fit becomes 700, and the label then reads crop_zoom_in.
		assertEquals((int) (tmpFitted * 0.7f), ((Bitmap) field(tmpCrop.mCropView, "mScaleBitmap")).getWidth());
		tmpCrop.saveClick(null);
		on(LeafletType1InputType2Acti.class);
		Bitmap tmpCut = BitmapFactory.decodeByteArray(tmpIn.mArrInputPic.get(0).mPicOfByte, 0, tmpIn.mArrInputPic.get(0).mPicOfByte.length);
		// The crop saved into the slot has exactly the crop_pic_type_7 dimensions, whatever the
		// zoom.
		assertEquals(tmpIn.getResources().getDimensionPixelSize(R.dimen.crop_pic_type_7_width), tmpCut.getWidth());
		assertEquals(tmpIn.getResources().getDimensionPixelSize(R.dimen.crop_pic_type_7_height), tmpCut.getHeight());

		// the address comes back from the map screen as AlMapSearchActi returns it
		tmpIn.findViewById(R.id.img_addr_map).performClick();
		Intent tmpMap = shadowOf(app()).getNextStartedActivity();
		assertEquals(AlMapSearchActi.class.getName(), tmpMap.getComponent().getClassName());
		// Result code 4 with an SP_MAP_RESULT_DATA GeoMapSt is the reply the input screen takes as
		// the map address.
		shadowOf(tmpIn).receiveResult(tmpMap, 4, new Intent().putExtra("SP_MAP_RESULT_DATA",
				new GeoMapSt(37.5665, 126.978, png(300, 200), "Seoul Jung-gu Sejong-daero 110", "", "0.7")));
		tmpIn.preViewClick(null);
		LeafletPreViewActi tmpPre = on(LeafletPreViewActi.class);
		long tmpUntil = System.currentTimeMillis() + 1000;
		AppRun.follow(() -> System.currentTimeMillis() > tmpUntil, 5000);
		assertNull(dialog());
		assertEquals(720, tmpPre.mLeafletBitmap.getWidth());

		// save as an image file, then share
		tmpPre.findViewById(R.id.tv_download_title).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		File[] tmpFiles = new File(FileUtil.getFullFathOfSdExtra(tmpPre.getString(R.string.leaflet_save_file_folder_name))).listFiles();
		// The saved file is named from the leaflet id plus "_" and is not empty. The folder is
		// expected to hold just this file, taken as listFiles()[0].
		assertTrue(tmpFiles[0].getName().startsWith(tmpIn.mLeafletId + "_") && tmpFiles[0].length() > 0);
		dialog().dismiss();
		tmpPre.findViewById(R.id.rl_share_area).performClick();
		Intent tmpShare = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tmpShare.getAction());
		// Returning from the share with RESULT_OK makes the preview suggest My page.
		shadowOf(tmpPre).receiveResult(tmpShare, Activity.RESULT_OK, null);
		assertEquals(tmpPre.getString(R.string.msg_my_page_go), message());
		dialog().dismiss();

		// publishing asks for a member first
		tmpPre.findViewById(R.id.tv_register_txt).performClick();
		assertEquals(tmpPre.getString(R.string.msg_join_member_before_server), message());
		// The neutral button closes the join prompt without joining. The member is then written
		// straight to MemberInfoDb.
		press(AlertDialog.BUTTON_NEUTRAL);
		MemberInfoColumnSt tmpMember = new MemberInfoColumnSt();
		tmpMember.mPhoneNum = "01055556666";
		new MemberInfoDb(app()).intMemberInfo(tmpMember);
		Intent tmpBrowser = publish(tmpPre);
		String tmpKey = stored(tmpIn.mLeafletId).mLeafletUploadIdx;
		// The opened page is HOST_URL + "search/" + the upload key stored on the leaflet row.
		assertEquals(Uri.parse(standin.BackendStandIn.HOST_URL + "search/" + tmpKey), tmpBrowser.getData());
		// The entered tag "set menu" is stored with a leading # and its space turned into an
		// underscore.
		assertEquals("#set_menu", stored(tmpIn.mLeafletId).mAddTagArr);
		// the details screen keeps the publisher's detail address
		assertEquals("", new PublisherInfoDb(app()).getPicInfoArr(String.valueOf(stored(tmpIn.mLeafletId).mPublisherInfoIdx)).mAddrDetail);
		on(IndexMainActi.class);
		// Publishing ends on IndexMainActi and has finished the step screen opened at the start.
		assertTrue(tmpStep.isFinishing());

		// the browsing of the next start finds it
		assertTrue(AppRun.launch().getIntent().getStringArrayListExtra("SP_EXTRA_LEAFLET_SEQ_LIST").contains(tmpKey));
	}

	// the menu tile, a header of the step screen, its save: the input screen of the leaflet's type
	static LeafletCommonInputType2Acti create(MainActi tmpMain, int tmpHeader) throws Exception {
		tmpMain.findViewById(R.id.tv_naiv_create_title).performClick();
		LeafletCreateStepType5Acti tmpStep = on(LeafletCreateStepType5Acti.class);
		tmpStep.findViewById(tmpHeader).performClick();
		tmpStep.saveClick(null);
		return on(LeafletCommonInputType2Acti.class);
	}

	@Test
	public void eachTypeOpensItsInputScreenKeepsWhatIsEnteredAndIsDrawn() throws Exception {
		MainActi tmpMain = (MainActi) AppRun.launch();
		// A stored location, which the find leaflet (i == 2) takes as its publisher address.
		new GpsDb(app()).setGeoMapSt(new GeoMapSt(37.57, 126.98, null, "Seoul Jongno-gu Sejong-ro 1", "", "0.7"));
		// Headers and screen classes pair by index. The stored leaflet type is i + 2, since shop,
		// type 1, is created separately.
		int[] tmpHeaders = {R.id.tv_leaflet_type_job, R.id.tv_leaflet_type_room, R.id.tv_leaflet_type_find, R.id.tv_leaflet_type_delivery,
				R.id.img_leaflet_type_fun, R.id.tv_leaflet_type_wanted};
		Class<?>[] tmpScreens = {LeafletType3InputType2Acti.class, LeafletType4InputType2Acti.class, LeafletType5InputType2Acti.class,
				LeafletType2InputType2Acti.class, LeafletType6InputType2Acti.class, LeafletType7InputActi.class};
		for (int i = 0; i < tmpHeaders.length; i++) {
			LeafletCommonInputType2Acti tmpIn = create(tmpMain, tmpHeaders[i]);
			assertEquals(tmpScreens[i], tmpIn.getClass());
			int tmpImgType = stored(tmpIn.mLeafletId).mImgType;
			// Only the first five screens have a title_1 field; the last one does not.
			if (i < 5) set(tmpIn, R.id.title_1, "Title " + i);
			if (tmpIn instanceof LeafletType4InputType2Acti) {
				tmpIn.findViewById(R.id.tv_trad_value).performClick();
				((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_body)).performItemClick(null, 1, 1);
			}
			if (tmpIn instanceof LeafletType2InputType2Acti) {
				ListView tmpHours = (ListView) tmpIn.findViewById(R.id.lv_time_list);
				tmpIn.findViewById(R.id.tv_biz_start_time_value).performClick();
				tmpHours.performItemClick(null, 8, 8);
				tmpIn.findViewById(R.id.tv_biz_end_time_value).performClick();
				tmpHours.performItemClick(null, 19, 19);
				tmpIn.findViewById(R.id.img_select).performClick();
			}
			tmpIn.preViewClick(null);
			LeafletPreViewActi tmpPre = on(LeafletPreViewActi.class);
			assertEquals(i + 2, tmpPre.mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType);
			assertEquals(720, tmpPre.mLeafletBitmap.getWidth());
			// no picture was given
			if (i < 5) {
				// None of the first five got a picture, so the preview raises an alert naming the
				// picture field.
				AppRun.follow(() -> dialog() != null, 5000);
				assertTrue(message().contains(tmpPre.getString(R.string.input_field_pic_name)));
			}
			LeafletInfoColumnSt tmpSaved = stored(tmpIn.mLeafletId);
			assertEquals(tmpImgType, tmpSaved.mImgType);
			if (i < 5) assertEquals("Title " + i, tmpSaved.mTitle1);
			if (i == 1) assertTrue(tmpSaved.mDesc2, new JSONObject(tmpSaved.mDesc2).getString("DESC_TRADE").equals(tmpIn.getResources().getStringArray(R.array.str_arr_trade_entity)[1]));
			if (i == 2) assertEquals("Seoul Jongno-gu Sejong-ro 1", new PublisherInfoDb(app()).getPicInfoArr(String.valueOf(tmpSaved.mPublisherInfoIdx)).mAddr);
			if (i == 3) assertEquals("{\"START_TIME\":9,\"END_TIME\":20}", tmpSaved.mDesc2);
			// Going back through modify, then finishing the input and step screens, returns to
			// MainActi for the next loop turn.
			tmpPre.modifyClick(null);
			on(tmpIn.getClass());
			tmpIn.finish();
			on(LeafletCreateStepType5Acti.class).finish();
			on(MainActi.class);
		}

		// a leaflet left before it was ever saved is deleted
		LeafletCommonInputType2Acti tmpIn = create(tmpMain, R.id.tv_leaflet_type_shop);
		// Backing out of a leaflet that was never saved, then confirming, removes its row, so
		// stored() returns null.
		tmpIn.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(AlertDialog.BUTTON_POSITIVE);
		on(LeafletCreateStepType5Acti.class);
		assertNull(stored(tmpIn.mLeafletId));
	}

	@Test
	public void leafletOfTheDistributionFlowIsPreviewedWithItsStation() throws Exception {
		DistributeInfoSt tmpPlace = new DistributeInfoSt();
		tmpPlace.mStationName = "City Hall";
		// The step screen is started with distribution extras. The station name must reach the
		// preview's draw info through the type, input and preview screens.
		LeafletCreateStepType5Acti tmpStep = (LeafletCreateStepType5Acti) AppRun.start(new Intent(app(), LeafletCreateStepType5Acti.class)
				.putExtra("SP_EXTRA_DISTRIBUTE_DATA", tmpPlace).putExtra("SP_EXTRA_IS_DISTRIBUTE_DATA", true), -1);
		tmpStep.findViewById(R.id.tv_leaflet_type_shop).performClick();
		tmpStep.saveClick(null);
		on(LeafletType1InputType2Acti.class).preViewClick(null);
		assertEquals("City Hall", on(LeafletPreViewActi.class).mLeafletDrawInfoSt.mDistributeInfoSt.mStationName);
	}

	@Test
	public void storedVideoOfAShopLeafletIsShownInItsSlotAndKept() throws Exception {
		LeafletInfoDb tmpDb = new LeafletInfoDb(app());
		// Inserts a shop row directly, then gives it content id 5 before opening its input screen
		// as an existing leaflet.
		String tmpId = String.valueOf(tmpDb.insertLeafletInfoOfCreate(1, -6, 4, 1, 2, false, null));
		LeafletInfoColumnSt tmpVideo = tmpDb.getLeafletInfo(tmpId);
		tmpVideo.mContentsId = 5;
		tmpDb.updateLeafletInfo(tmpId, tmpVideo);
		LeafletType1InputType2Acti tmpIn = (LeafletType1InputType2Acti) AppRun.start(new Intent(app(), LeafletType1InputType2Acti.class)
				.putExtra("SP_LEAFLET_ID", tmpId).putExtra("SP_LEAFLET_EXIST", true).putExtra("SP_START_TYPE_INDEX", 2), 272);
		// The screen opened this way has no picture slots, and its first video slot shows content
		// 5.
		assertTrue(tmpIn.mArrInputPic.isEmpty());
		assertEquals(5, tmpIn.mArrInputVideo.get(0).getContentId());
		tmpIn.setVideo(1, 7);
		tmpIn.saveClick(null);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(tmpIn.isFinishing());
		// After setVideo(1, 7) and a confirmed save that finishes the screen, the stored
		// mContentsId is still 5.
		assertEquals(5, stored(tmpId).mContentsId);
	}

	static int pixels(Bitmap tmpBitmap, int tmpColor) {
		int[] tmpPixels = new int[tmpBitmap.getWidth() * tmpBitmap.getHeight()];
		// The stride equals the width, so the array holds the rows back to back.
		tmpBitmap.getPixels(tmpPixels, 0, tmpBitmap.getWidth(), 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight());
		int returnValue = 0;
		for (int tmpPixel : tmpPixels) if (tmpPixel == tmpColor) returnValue++;
		return returnValue;
	}

	// what the preview's validity handler gets from each renderer: every check, with the names of the missing fields
	@Test
	public void eachRendererDrawsWhatItIsGivenAndNamesWhatIsMissing() throws Exception {
		CommonLeafletBitmap[] tmpRenderers = {new ShopLeafletBitmap(), new JobLeafletBitmap(), new RoomLeafletBitmap(), new FindLeafletBitmap(),
				new DeliveryLeafletBitmap(), new IndividualLeafletBitmap()};
		String tmpList = "{\"DESC_DETAIL\":\"Detail\",\"DESC_ROOT\":[{\"DESC\":\"Line\"}]}";
		String[] tmpDesc2 = {"", tmpList, "{\"DESC_TRADE\":\"T\",\"DESC_AREA\":\"20\",\"DESC_TYPE\":\"R\",\"DESC_PRICE\":\"9\",\"DESC_ROOT\":[{\"DESC\":\"Line\"}]}",
				tmpList, "{\"START_TIME\":9,\"END_TIME\":20}", tmpList};
		// title, picture, descriptions, shop name, phone
		String[] tmpMissing = {"1,2,4,8,16", "1,2,4,4,8,16", "1,2,4,4,16", "1,2,4,4,16", "1,2,4,8,16", "1,2,4"};
		for (int i = 0; i < tmpRenderers.length; i++) {
			Bitmap tmpEmpty = null;
			// Pass 0 gives only the type and design fields. Pass 1 also fills the title,
			// descriptions, one 400x300 picture, shop name and phone.
			for (int f = 0; f < 2; f++) {
				LeafletInfoTotalColumnSt tmpSt = new LeafletInfoTotalColumnSt();
				tmpSt.mLeafletInfoColumnSt.mLeaefletType = i + 1;
				tmpSt.mLeafletInfoColumnSt.mImgType = 1;
				tmpSt.mLeafletInfoColumnSt.mDesignType = 4;
				tmpSt.mLeafletInfoColumnSt.mDesc2 = i == 0 ? "" : "{}";
				if (f == 1) {
					tmpSt.mLeafletInfoColumnSt.mTitle1 = "Title";
					tmpSt.mLeafletInfoColumnSt.mDesc1 = "Free coffee";
					tmpSt.mLeafletInfoColumnSt.mDesc2 = tmpDesc2[i];
					PicInfoColumnSt tmpPic = new PicInfoColumnSt();
					tmpPic.mIndex = 1;
					tmpPic.mPic = png(400, 300);
					tmpSt.mArrPicInfoColumnSt.add(tmpPic);
					tmpSt.mPublisherInfoColumnSt.mId = 1;
					tmpSt.mPublisherInfoColumnSt.mShopName = "Shop";
					tmpSt.mPublisherInfoColumnSt.mPhoneNum = "[{\"PHONE_NUM\":\"0212345678\"}]";
				}
				StringBuilder tmpNamed = new StringBuilder();
				int[] tmpBits = {0};
				// Every check posts a message whose what is its flag. A non-null obj marks a
				// missing field, so its code is appended to tmpNamed.
				tmpRenderers[i].setValidityHandler(new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message tmpMsg) {
						tmpBits[0] |= tmpMsg.what;
						if (tmpMsg.obj != null) tmpNamed.append(tmpNamed.length() > 0 ? "," : "").append(tmpMsg.what);
					}
				});
				Bitmap tmpBitmap = tmpRenderers[i].getLeafletBitmapForLocal(app(), tmpSt, "left", "right", "ko");
				// The handler runs on the main looper, so messages are only delivered once it is
				// idled here.
				shadowOf(Looper.getMainLooper()).idle();
				String tmpName = tmpRenderers[i].getClass().getSimpleName();
				// 31 is 1|2|4|8|16, so every renderer must report all five checks on both passes.
				assertEquals(tmpName, 31, tmpBits[0]);
				assertEquals(tmpName, f == 0 ? tmpMissing[i] : "", tmpNamed.toString());
				if (f == 0) tmpEmpty = tmpBitmap;
				else assertTrue(tmpName, pixels(tmpBitmap, 0xff3366cc) > 10000 && pixels(tmpEmpty, 0xff3366cc) == 0);
			}
		}
	}

	@Test
	public void createStep1DrawsItsSample() throws Exception {
		CreateStep_1 tmpSample = (CreateStep_1) AppRun.start(new Intent(app(), CreateStep_1.class), -1);
		// The sample image is drawn 720 pixels wide, the same width as the preview leaflets.
		assertEquals(720, ((BitmapDrawable) ((ImageView) tmpSample.findViewById(R.id.img_input_sample)).getDrawable()).getBitmap().getWidth());
		// Clicks the view tagged "2", after which the layout type area holds 12 children.
		tmpSample.getWindow().getDecorView().findViewWithTag("2").performClick();
		ViewGroup tmpTypes = (ViewGroup) tmpSample.findViewById(R.id.rl_layout_type_area);
		assertEquals(12, tmpTypes.getChildCount());
	}
}
