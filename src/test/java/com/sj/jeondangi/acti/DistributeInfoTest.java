/*
 * Drives the app under Robolectric through two flows: choosing a distribution place before any
 * leaflet exists, and the tip page opened from the leaflet input screen. The first test walks the
 * main screen, the distribution info page and the place form, checking each refusal by toast or
 * dialog. It then follows the leaflet that results through its database row, the preview, the
 * print item screen and a payment, and finally reads the order back. Both tests move between
 * screens by polling AppRun.sCurrent with AppRun.follow, and they use helpers shared with
 * PrintOrderTest and SignUpTest.
 */
package com.sj.jeondangi.acti;

import static com.sj.jeondangi.acti.PrintOrderTest.click;
import static com.sj.jeondangi.acti.PrintOrderTest.date;
import static com.sj.jeondangi.acti.PrintOrderTest.message;
import static com.sj.jeondangi.acti.PrintOrderTest.ok;
import static com.sj.jeondangi.acti.PrintOrderTest.pickDate;
import static com.sj.jeondangi.acti.PrintOrderTest.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.item.DistributeInfoSt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

// The distribution service first (MainActi -> DistributeInfoActi -> DistributePlaceInfoActi -> a new leaflet with the place) and the tip page.
@RunWith(RobolectricTestRunner.class)
public class DistributeInfoTest {

	// the place form's rules: a line first, a date from 3 days ahead, a time from 08:00 to 19:00; the print order of the leaflet made then carries that place
	@Test
	public void distributionFirstCreatesALeafletWithThePlace() throws Exception {
		// SignUpTest.launch gives the main activity, and the menu entry is found by its visible
		// title string rather than by an id.
		Activity tmpMain = SignUpTest.launch();
		SignUpTest.byText(tmpMain.getWindow().getDecorView(), tmpMain.getString(R.string.distribute_acti_title_txt)).performClick();
		// follow polls until the condition holds, for up to 10000 ms, and returns an Activity,
		// which the WebView check then reads.
		Activity tmpInfo = AppRun.follow(() -> AppRun.sCurrent instanceof DistributeInfoActi, 10000);
		// The info page is loaded as HTML data rather than from a URL, so the image path is looked
		// for in the last loaded data.
		assertTrue(shadowOf((WebView) tmpInfo.findViewById(R.id.web_detail)).getLastLoadData().data.contains("img/distributeImage.png"));
		click(R.id.img_ok);
		AppRun.follow(() -> AppRun.sCurrent instanceof DistributePlaceInfoActi, 10000);
		// Pressing OK with nothing chosen must fail on the line first, before any date is checked.
		click(R.id.img_ok);
		assertEquals(AppRun.sCurrent.getString(R.string.distribute_line_validity), ShadowToast.getTextOfLatestToast());
		// Fills in a station and exit number 8 through the shared helper; the date is still empty,
		// so the next OK fails on the date.
		PrintOrderTest.place("\uC5ED\uC0BC", 8);
		click(R.id.img_ok);
		assertEquals(AppRun.sCurrent.getString(R.string.distribute_date_validity), ShadowToast.getTextOfLatestToast());
		// Keeps the button's text for an empty date, to show that a refused date leaves it
		// unchanged.
		String tmpNoDate = ((TextView) AppRun.sCurrent.findViewById(R.id.tv_date_btn)).getText().toString();
		// Two days ahead is one day too soon: a message dialog appears and the button keeps its
		// old text.
		pickDate(2);
		assertEquals(AppRun.sCurrent.getString(R.string.distribute_day_desc_msg), message());
		ok();
		assertEquals(tmpNoDate, ((TextView) AppRun.sCurrent.findViewById(R.id.tv_date_btn)).getText().toString());
		// Three days ahead is the first date accepted.
		pickDate(3);
		// 19:01 and 07:59 lie just outside the allowed hours, and each is refused with the same
		// message; 19:00 is then accepted, so the upper bound is included.
		for (int[] tmpTime : new int[][] {{19, 1}, {7, 59}}) {
			pickTime(tmpTime[0], tmpTime[1]);
			assertEquals(AppRun.sCurrent.getString(R.string.distribute_time_our_over_msg), message());
			ok();
		}
		pickTime(19, 0);
		click(R.id.img_ok);
		// The step screen receives the place as a parcelable extra, along with a flag that marks
		// it as distribution data.
		LeafletCreateStepType5Acti tmpStep = (LeafletCreateStepType5Acti) AppRun.follow(() -> AppRun.sCurrent instanceof LeafletCreateStepType5Acti, 10000);
		assertTrue(tmpStep.getIntent().getBooleanExtra("SP_EXTRA_IS_DISTRIBUTE_DATA", false));
		DistributeInfoSt tmpPlace = tmpStep.getIntent().getParcelableExtra("SP_EXTRA_DISTRIBUTE_DATA");
		// Checks the five place fields in one string, so a failure shows all of them together; the
		// time chosen as 19:00 carries seconds.
		assertEquals("2\uD638\uC120 \uC5ED\uC0BC 8 " + date(3) + " 19:00:00",
				tmpPlace.mSubwayLineName + " " + tmpPlace.mStationName + " " + tmpPlace.mStationExitNum + " " + tmpPlace.mDate + " " + tmpPlace.mTime);
		// Choosing the shop type and saving opens the type-1 input screen, whose intent carries
		// the new leaflet's id in SP_LEAFLET_ID.
		tmpStep.findViewById(R.id.tv_leaflet_type_shop).performClick();
		tmpStep.saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent instanceof LeafletType1InputType2Acti, 10000);
		// Opens the database file directly, by the name LeafletInfoDb reports, to read what the
		// save wrote.
		SQLiteDatabase tmpDb = AppRun.sCurrent.openOrCreateDatabase(new LeafletInfoDb(AppRun.sCurrent).getDbName(), 0, null);
		// The join ties the distribution row to the leaflet through leafletId; the row must exist,
		// isDistribute must read 1, and the line column holds only the number 2.
		Cursor tmpRow = tmpDb.rawQuery("SELECT i.isDistribute, d.line, d.station, d.ectrcCnt, d.distributeDate, d.distributeTime FROM leafletInfo i"
				+ " JOIN tbDistributeInfo d ON d.leafletId = i._id WHERE i._id = ?", new String[] {AppRun.sCurrent.getIntent().getStringExtra("SP_LEAFLET_ID")});
		assertTrue(tmpRow.moveToFirst());
		assertEquals("1 2 \uC5ED\uC0BC 8 " + date(3) + " 19:00:00", tmpRow.getInt(0) + " " + tmpRow.getString(1) + " " + tmpRow.getString(2) + " "
				+ tmpRow.getString(3) + " " + tmpRow.getString(4) + " " + tmpRow.getString(5));
		tmpRow.close();
		tmpDb.close();
		// preview -> print: distribution is ticked and fixed, and the order carries the place chosen first
		PrintOrderTest.member(AppRun.sCurrent, "01055550005");
		((LeafletType1InputType2Acti) AppRun.sCurrent).preViewClick(null);
		AppRun.follow(() -> AppRun.sCurrent instanceof LeafletPreViewActi, 10000).findViewById(R.id.rl_print_area).performClick();
		// Waits until the distribute check box is inflated, not just until the print activity is
		// current.
		AppRun.follow(() -> AppRun.sCurrent instanceof PrintItemActi && AppRun.sCurrent.findViewById(R.id.chk_distribute_item) != null, 10000);
		CheckBox tmpDistribute = AppRun.sCurrent.findViewById(R.id.chk_distribute_item);
		// Distribution comes ticked and disabled, so the price shown already includes it: 33000.
		assertTrue(tmpDistribute.isChecked() && !tmpDistribute.isEnabled());
		assertEquals(AppRun.sCurrent.getString(R.string.item_price_value, 33000), ((TextView) AppRun.sCurrent.findViewById(R.id.tv_item_price_value)).getText().toString());
		click(R.id.img_ok);
		click(R.id.img_ok);
		// After two OK presses, the charge message names the same 33000.
		assertEquals(AppRun.sCurrent.getString(R.string.charge_item_type_3_msg, 33000), message());
		ok();
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.web_payment) != null, 10000);
		// The payment page is answered with result code "00"; a dialog is then acknowledged and
		// the print screen closes.
		PrintOrderTest.payment(AppRun.sCurrent.findViewById(R.id.web_payment), "00", "");
		ok();
		AppRun.follow(() -> !(AppRun.sCurrent instanceof PrintItemActi), 10000);
		// Reads the member's orders back; the first must have product type 3 and the same line,
		// station, exit, date and time.
		JSONObject tmpOrder = PrintOrderTest.orders("01055550005").get(0);
		assertEquals("3 2 \uC5ED\uC0BC 8 " + date(3) + " 19:00:00", tmpOrder.getString("productType") + " " + tmpOrder.getString("subwayLine") + " "
				+ tmpOrder.getString("subwayStation") + " " + tmpOrder.getString("subwayEctrc") + " " + tmpOrder.getString("subwayDate") + " " + tmpOrder.getString("subwayTime"));
	}

	// Robolectric's WebView runs no JavaScript: the test calls the "Android" interface as the tip page's button does
	@Test
	public void tipPageForTheLeafletTypeClosesThroughThePage() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		tmpMain.findViewById(R.id.tv_naiv_create_title).performClick();
		LeafletCreateStepType5Acti tmpStep = (LeafletCreateStepType5Acti) AppRun.follow(() -> AppRun.sCurrent instanceof LeafletCreateStepType5Acti, 10000);
		tmpStep.findViewById(R.id.tv_leaflet_type_shop).performClick();
		tmpStep.saveClick(null);
		// Keeps the input activity, so that the end of the test can check the tip page returns to
		// this same instance.
		Activity tmpInput = AppRun.follow(() -> AppRun.sCurrent instanceof LeafletType1InputType2Acti, 10000);
		click(R.id.img_tip_btn);
		WebView tmpWeb = AppRun.follow(() -> AppRun.sCurrent instanceof TipActi, 10000).findViewById(R.id.web_tip);
		String tmpUrl = shadowOf(tmpWeb).getLastLoadedUrl();
		// The tip URL carries the app height and must end with flyers_type=1 after the shop type
		// was chosen.
		assertTrue(tmpUrl, tmpUrl.contains("/createTip?app_height=") && tmpUrl.endsWith("&flyers_type=1"));
		// The page fetched from that URL must contain a button that calls Android.goBack(), which
		// the test then performs itself.
		assertTrue(SignUpTest.fetch(tmpUrl, null).contains("onclick=\"Android.goBack()\""));
		Object tmpJs = shadowOf(tmpWeb).getJavascriptInterface("Android");
		// The method is found by reflection; setAccessible lets invoke work even when the
		// interface's class is not public.
		Method tmpBack = tmpJs.getClass().getMethod("goBack");
		tmpBack.setAccessible(true);
		tmpBack.invoke(tmpJs);
		// goBack must bring back the very input activity kept earlier, not a new one.
		assertEquals(tmpInput, AppRun.follow(() -> AppRun.sCurrent == tmpInput, 10000));
	}
}
