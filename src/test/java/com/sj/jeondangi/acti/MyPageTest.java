/*
 * Runs one long scenario on My page (IndexMainActi) with three shop leaflets stored the way the
 * input screens store them, one of which is marked as uploaded under a key that the backend does
 * not publish. The leaflets are listed, edited, published, linked to their page and replies, saved
 * by someone, withdrawn, published again and deleted, and the next launch is checked for the
 * deleted key. Rows are found through the adapter's leaflet ids, not fixed positions, and most
 * steps wait through shows until a row displays the expected text. AppRun.reset runs before the
 * test so it starts from a fresh app state.
 */
package com.sj.jeondangi.acti;

import static com.sj.jeondangi.acti.CreateLeafletTest.app;
import static com.sj.jeondangi.acti.CreateLeafletTest.dialog;
import static com.sj.jeondangi.acti.CreateLeafletTest.message;
import static com.sj.jeondangi.acti.CreateLeafletTest.on;
import static com.sj.jeondangi.acti.CreateLeafletTest.png;
import static com.sj.jeondangi.acti.CreateLeafletTest.press;
import static com.sj.jeondangi.acti.CreateLeafletTest.publish;
import static com.sj.jeondangi.acti.CreateLeafletTest.set;
import static com.sj.jeondangi.acti.CreateLeafletTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.LeafletListDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ParamOfStatsSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.task.RegisterStateTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// My page (IndexMainActi) from MainActi's menu tile: the own leaflets synced with the stand-in, edit, publish, link, replies, withdraw, delete.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ko")
public class MyPageTest {

	@Before
	public void clear() {
		AppRun.reset();
	}

	// a shop leaflet as its input screen stores it
	static String leaflet(String tmpTitle) {
		LeafletInfoDb tmpDb = new LeafletInfoDb(app());
		// The row id returned by the insert becomes the leaflet's id string, which every other
		// table and helper here keys on.
		String returnValue = String.valueOf(tmpDb.insertLeafletInfoOfCreate(1, -6, 4, 1, 1, false, null));
		PublisherInfoColumnSt tmpShop = new PublisherInfoColumnSt();
		tmpShop.mShopName = "City Hall Kitchen";
		// Shop phone numbers are stored as a JSON array of objects that each hold PHONE_NUM.
		tmpShop.mPhoneNum = "[{\"PHONE_NUM\":\"0212345678\"}]";
		tmpShop.mAddr = "Seoul Jung-gu Sejong-daero 110";
		// The shop's map picture is a 300×200 PNG from png.
		tmpShop.mAddrMap = png(300, 200);
		tmpShop.mLatitude = 37.5665;
		tmpShop.mLongitude = 126.978;
		// The shop row is tied to the leaflet id, and its own id is then linked back through
		// mPublisherInfoIdx.
		long tmpShopId = new PublisherInfoDb(app()).insertData(tmpShop, returnValue);
		LeafletInfoColumnSt tmpInfo = tmpDb.getLeafletInfo(returnValue);
		tmpInfo.mTitle1 = tmpTitle;
		tmpInfo.mDesc1 = "Free coffee";
		tmpInfo.mPublisherInfoIdx = tmpShopId;
		// The leaflet is updated after the shop insert because the link needs the shop's id.
		tmpDb.updateLeafletInfo(returnValue, tmpInfo);
		return returnValue;
	}

	// the list row of a leaflet as laid out now, null if none
	static View find(IndexMainActi tmpPage, String tmpId) {
		ListView tmpList = (ListView) tmpPage.findViewById(R.id.lv_leaflet_list);
		// Nothing is matched while the list has a layout pending, so a list that is updating gives
		// null and the caller waits instead of reading old rows.
		for (int i = 0; !tmpList.isLayoutRequested() && i < tmpList.getChildCount(); i++) {
			// Child index i is used as the adapter position, and the leaflet ids are compared as
			// numbers.
			if (tmpPage.mLeafletListAdapter.getLeafletId(i).mLeafletId == Long.parseLong(tmpId)) return tmpList.getChildAt(i);
		}
		return null;
	}

	static View row(IndexMainActi tmpPage, String tmpId) throws Exception {
		// row waits up to 10 s for the leaflet's row and then looks it up again to return it.
		AppRun.follow(() -> find(tmpPage, tmpId) != null, 10000);
		return find(tmpPage, tmpId);
	}

	// waits until the row shows the text
	static void shows(IndexMainActi tmpPage, String tmpId, int tmpView, String tmpText) throws Exception {
		// Both the row and its text are looked up again on every check, because the list can
		// rebuild its rows between checks.
		AppRun.follow(() -> find(tmpPage, tmpId) != null && text(find(tmpPage, tmpId), tmpView).equals(tmpText), 10000);
	}

	static String text(View tmpRow, int tmpId) {
		return ((TextView) tmpRow.findViewById(tmpId)).getText().toString();
	}

	@Test
	public void myPageEditsPublishesWithdrawsAndDeletesItsLeaflets() throws Exception {
		MemberInfoColumnSt tmpMember = new MemberInfoColumnSt();
		tmpMember.mPhoneNum = "01077778888";
		// A stored member is needed for the publish and order steps that follow.
		new MemberInfoDb(app()).intMemberInfo(tmpMember);
		String tmpLunch = leaflet("Lunch set");
		String tmpDinner = leaflet("Dinner set");
		// uploaded once under a key the stand-in does not publish (any more)
		String tmpOld = leaflet("Old set");
		// The old leaflet is marked as uploaded under key "999999".
		new LeafletListDb(app()).updateIsUpload("999999", tmpOld, 1);
		MainActi tmpMain = (MainActi) AppRun.launch();
		tmpMain.myPageClick(null);
		IndexMainActi tmpPage = on(IndexMainActi.class);
		// Opening My page first shows a dialog with message_state_function, which the positive
		// button closes.
		AppRun.follow(() -> dialog() != null, 10000);
		assertEquals(tmpPage.getString(R.string.message_state_function), message());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3, ((ListView) tmpPage.findViewById(R.id.lv_leaflet_list)).getCount());
		// The old leaflet's web URL stays empty because the backend does not publish its key.
		shows(tmpPage, tmpOld, R.id.tv_web_url_txt, "");

		// edit
		ListView tmpList = (ListView) tmpPage.findViewById(R.id.lv_leaflet_list);
		View tmpRow = row(tmpPage, tmpLunch);
		// The row is clicked with its own child index, which opens the leaflet's input screen.
		tmpList.performItemClick(tmpRow, tmpList.indexOfChild(tmpRow), 0);
		LeafletType1InputType2Acti tmpIn = on(LeafletType1InputType2Acti.class);
		set(tmpIn, R.id.edt_title_1, "Lunch set B");
		tmpIn.saveClick(null);
		// Saving asks for confirmation, and the positive button accepts.
		press(AlertDialog.BUTTON_POSITIVE);
		on(IndexMainActi.class);
		shows(tmpPage, tmpLunch, R.id.tv_leaflet_title, "Lunch set B");

		// publish, then the row links to its page and its replies
		row(tmpPage, tmpLunch).findViewById(R.id.tv_update).performClick();
		publish(on(LeafletPreViewActi.class));
		on(IndexMainActi.class);
		// The backend's key for the published leaflet is read from the stored row and is then
		// expected in the row's index, link and reply extras.
		String tmpKey = stored(tmpLunch).mLeafletUploadIdx;
		shows(tmpPage, tmpLunch, R.id.tv_index, tmpKey);
		row(tmpPage, tmpLunch).findViewById(R.id.tv_web_url_txt).performClick();
		// The URL link opens the leaflet's search page on HOST_URL.
		assertEquals(standin.BackendStandIn.HOST_URL + "search/" + tmpKey, shadowOf(app()).getNextStartedActivity().getDataString());
		row(tmpPage, tmpLunch).findViewById(R.id.tv_move_description).performClick();
		Intent tmpReplies = shadowOf(app()).getNextStartedActivity();
		assertEquals(ReplyActi.class.getName(), tmpReplies.getComponent().getClassName());
		assertEquals(tmpKey, tmpReplies.getStringExtra("SP_EXTRA_LEAFLET_IDX"));
		// The reply screen is opened with reply input enabled.
		assertTrue(tmpReplies.getBooleanExtra("SP_EXTRA_LEAFLEt_IS_INPUT_REPLY", false));

		// someone saves it; withdrawn, then published again under its key: the page shows the count
		ParamOfStatsSt tmpSave = new ParamOfStatsSt();
		tmpSave.mActionType = "down";
		tmpSave.mLeafletIdx = tmpKey;
		// get() blocks until the task has finished, so the backend has recorded one "down" action,
		// a save, before the leaflet is withdrawn.
		new RegisterStateTask(app()).execute(tmpSave).get();
		row(tmpPage, tmpLunch).findViewById(R.id.tv_update).performClick();
		// Pressing the publish button of a published row asks to withdraw it, and the positive
		// button confirms.
		press(AlertDialog.BUTTON_POSITIVE);
		shows(tmpPage, tmpLunch, R.id.tv_web_url_txt, "");
		row(tmpPage, tmpLunch).findViewById(R.id.tv_update).performClick();
		publish(on(LeafletPreViewActi.class));
		on(IndexMainActi.class);
		// Publishing again keeps the same key.
		assertEquals(tmpKey, stored(tmpLunch).mLeafletUploadIdx);
		// The download count shows the one save recorded before the withdrawal.
		shows(tmpPage, tmpLunch, R.id.tv_dl_value, "1");

		// delete: the published one through the stand-in, the local one at once
		row(tmpPage, tmpLunch).findViewById(R.id.tv_del).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// Deleting the published leaflet goes through the backend, so the test waits until the row
		// is gone.
		AppRun.follow(() -> stored(tmpLunch) == null, 10000);
		row(tmpPage, tmpDinner).findViewById(R.id.tv_del).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertNull(stored(tmpDinner));
		// Only the old leaflet is left.
		assertEquals(1, ((ListView) tmpPage.findViewById(R.id.lv_leaflet_list)).getCount());

		// the browsing of the next start no longer finds it
		assertFalse(AppRun.launch().getIntent().getStringArrayListExtra("SP_EXTRA_LEAFLET_SEQ_LIST").contains(tmpKey));
	}
}
