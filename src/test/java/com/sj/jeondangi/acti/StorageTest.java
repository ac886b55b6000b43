/*
 * Checks the stored-leaflet gallery with 19 leaflets written straight into LeafletStorageDb, each
 * with a JPEG made from a blank bitmap. MainActi.galleryClick opens AllLeafletStorageActi, whose
 * bottom label counts pages of nine; a slot there opens LeafletStorageActi on the same leaflet,
 * whose buttons start dial, map and share intents, save a copy to external storage, and delete the
 * row with its file. Going back shows the gallery paged anew for the 18 left. Native graphics are
 * used so the bitmaps are really encoded and drawn.
 */
package com.sj.jeondangi.acti;

import static com.sj.jeondangi.acti.CreateLeafletTest.app;
import static com.sj.jeondangi.acti.CreateLeafletTest.on;
import static com.sj.jeondangi.acti.CreateLeafletTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.LeafletStorageDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletStorageSt;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

// The stored-leaflet gallery from MainActi's menu tile: 9 a page (AllLeafletStorageActi), one a page (LeafletStorageActi).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ko")
public class StorageTest {

	@Before
	public void clear() {
		AppRun.reset();
	}

	/**
	 * The page label of the gallery, in the form "( page / pages )".
	 */
	static String bottom(AllLeafletStorageActi tmpAll) {
		return ((TextView) tmpAll.findViewById(R.id.tv_bottom_info)).getText().toString();
	}

	@Test
	public void galleryPagesOpensOneCallsMapsSharesSavesAndDeletesIt() throws Exception {
		// 19 leaflets stored as the browsing's storage button stores them
		Bitmap tmpImage = Bitmap.createBitmap(72, 123, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 19; i++) {
			// Quality 100 is the JPEG quality used to write the file.
			File tmpFile = ConvertBitmapWithFile.getConvertBitmapToFile(FileUtil.getFullFathInApp(app(), "storage"), "shop_" + i + ".jpeg", tmpImage, 100);
			new LeafletStorageDb(app()).insertLeafletStorage(new LeafletStorageSt(-1, String.valueOf(i), "Leaflet " + i, "37.5665", "126.978", 1,
					tmpFile.getAbsolutePath(), "[{\"PHONE_NUM\":\"02 123 4567\"}]"));
		}
		// Index 10 is the 11th leaflet, the one opened and deleted below, so its file is kept to
		// check the delete.
		File tmpTenth = new File(new LeafletStorageDb(app()).getLeafletStorage().get(10).mImageFullName);
		MainActi tmpMain = (MainActi) AppRun.launch();
		tmpMain.galleryClick(null);
		AllLeafletStorageActi tmpAll = on(AllLeafletStorageActi.class);
		// 19 leaflets at 9 a page round up to 3 pages.
		assertEquals("( 1 / 3 )", bottom(tmpAll));
		tmpAll.findViewById(R.id.img_arrow_rigth).performClick();
		assertEquals("( 2 / 3 )", bottom(tmpAll));

		// the 11th leaflet: second slot of the second page
		AppRun.follow(() -> tmpAll.mViewPager.getChildCount() == 3, 5000);
		View tmpSlot = null;
		// Pages are matched by the slot's index label, so the order of the pager's children does
		// not matter.
		for (int i = 0; i < tmpAll.mViewPager.getChildCount(); i++) {
			ViewGroup tmpPage = (ViewGroup) tmpAll.mViewPager.getChildAt(i);
			if (((TextView) tmpPage.findViewById(R.id.tv_leaflet_index_2)).getText().toString().equals("11")) tmpSlot = tmpPage.findViewById(R.id.img_leaflet_2);
		}
		tmpSlot.performClick();
		LeafletStorageActi tmpOne = on(LeafletStorageActi.class);
		// Slot 2 of page 2 is item 10: (2 - 1) * 9 + 2 - 1.
		assertEquals(10, tmpOne.mViewPager.getCurrentItem());

		tmpOne.findViewById(R.id.tv_call_title).performClick();
		Intent tmpCall = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, tmpCall.getAction());
		// The stored number "02 123 4567" is dialled with its spaces removed.
		assertEquals("tel:021234567", tmpCall.getDataString());
		tmpOne.findViewById(R.id.tv_gps_title).performClick();
		GeoMapSt tmpPlace = shadowOf(app()).getNextStartedActivity().getParcelableExtra("SP_EXTRA_GPS_ST");
		assertEquals(37.5665, tmpPlace.mLat, 0);
		tmpOne.findViewById(R.id.tv_share_count).performClick();
		assertEquals(Intent.ACTION_SEND, shadowOf(app()).getNextStartedActivity().getAction());
		tmpOne.findViewById(R.id.tv_download_title).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// The save folder holds one file after the confirmed save.
		assertEquals(1, new File(FileUtil.getFullFathOfSdExtra(tmpOne.getString(R.string.leaflet_save_file_folder_name))).list().length);

		// delete removes its row and its file; back on the gallery the page of the leaflet shown
		tmpOne.findViewById(R.id.tv_del_title).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(tmpTenth.exists());
		// The delete removes one row: 19 - 1 = 18.
		assertEquals(18, new LeafletStorageDb(app()).getLeafletStorage().size());
		tmpOne.findViewById(R.id.img_back).performClick();
		on(AllLeafletStorageActi.class);
		// 18 leaflets make exactly 2 pages, and the deleted leaflet was on page 2, so the gallery
		// shows the last page.
		assertEquals("( 2 / 2 )", bottom(tmpAll));
		assertTrue(tmpOne.isFinishing());
	}
}
