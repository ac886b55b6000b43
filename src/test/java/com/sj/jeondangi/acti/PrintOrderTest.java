/*
 * Orders printing and/or distribution of a stored leaflet through PrintItemActi, which openPrint
 * reaches through My page and the preview screen. The forms are driven on AppRun.sCurrent with
 * click and ok, each followed by a short wait, and the resulting orders are read back from the
 * backend's OrderStore through reflection. Paid orders go through a web payment page whose
 * JavaScript bridge, named "Android", is invoked directly. The prices checked are 0 for neither
 * choice, 19800 for print, 33000 for distribution and 52800 for both.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.prf.DeliveryInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.ItemInfoSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.item.DeliveryInfoSt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.BackendStandIn;
import standin.OrderStore;

// Ordering print and/or distribution of a stored leaflet from its preview (PrintItemActi) on the stand-in's order store.
@RunWith(RobolectricTestRunner.class)
public class PrintOrderTest {

	@Test
	public void freeOrderIsStoredWithItsImageAndDeliveryAddress() throws Exception {
		openPrint("01055550001");
		click(R.id.img_ok);
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.edt_receive_name_input) != null, 5000);
		// The member's number 01055550001 is split over three fields, and the middle one shows
		// "5555".
		assertEquals("5555", ((EditText) AppRun.sCurrent.findViewById(R.id.edt_phone_step_2)).getText().toString());
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_name_input)).setText("\uD64D\uAE38\uB3D9");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_place_input)).setText("\uC11C\uC6B8 \uC911\uAD6C 1");
		// Each step is confirmed through a dialog: the first ok confirms the delivery form, and
		// the second confirms the order.
		click(R.id.img_ok);
		ok();
		click(R.id.img_ok);
		ok();
		AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
		JSONObject tmpOrder = orders("01055550001").get(0);
		// Six fields are joined into one string so that a failure shows all of them at once.
		assertEquals("1 0 2 \uD64D\uAE38\uB3D9 \uC11C\uC6B8 \uC911\uAD6C 1 010", tmpOrder.getString("productType") + " " + tmpOrder.getString("itemPrice") + " "
				+ tmpOrder.getString("imgFreeType") + " " + tmpOrder.getString("name") + " " + tmpOrder.getString("addressStr1") + " " + tmpOrder.getString("phone1"));
		assertEquals(2, tmpOrder.getInt("pprogress"));
		// The order image is stored under the order's seq.
		assertTrue(store().answer("orderImage", String.valueOf(tmpOrder.getInt("seq")), null) != null);
		// A free order stores its delivery address as the latest one.
		assertEquals("\uC11C\uC6B8 \uC911\uAD6C 1", DeliveryInfoPrf.getLatelyDeliveryInfoSt(AppRun.sCurrent).mAddress);
	}

	// Robolectric's WebView runs no JavaScript: the test calls the "Android" interface as the stand-in's payment page does
	@Test
	public void paidOrderStaysUnpaidOnTheBillingStandInAndFinishesOnlyWhenPaid() throws Exception {
		openPrint("01055550002");
		((CheckBox) AppRun.sCurrent.findViewById(R.id.chk_charge_print)).setChecked(true);
		// Checking print alone shows the print price, 19800.
		assertEquals(AppRun.sCurrent.getString(R.string.item_price_value, 19800), ((TextView) AppRun.sCurrent.findViewById(R.id.tv_item_price_value)).getText().toString());
		click(R.id.img_ok);
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_name_input)).setText("Kim");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_place_input)).setText("Seoul 2");
		click(R.id.img_ok);
		ok();
		click(R.id.img_ok);
		// The confirmation message carries the price to be paid.
		assertEquals(AppRun.sCurrent.getString(R.string.charge_item_type_2_msg, 19800), message());
		ok();
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.web_payment) != null, 10000);
		WebView tmpWeb = AppRun.sCurrent.findViewById(R.id.web_payment);
		// The page that the web view loaded is fetched again, and the Android.onPaymentResult call
		// it would make is found in its text.
		String tmpPage = SignUpTest.fetch(shadowOf(tmpWeb).getLastLoadedUrl(), null);
		Matcher tmpCall = Pattern.compile("Android\\.onPaymentResult\\(\"([^\"]*)\", \"([^\"]*)\"\\)").matcher(tmpPage);
		assertTrue(tmpPage, tmpCall.find());
		// The page's code and message are passed to the bridge, and that message comes back as the
		// dialog text.
		payment(tmpWeb, tmpCall.group(1), tmpCall.group(2));
		assertEquals(tmpCall.group(2), message());
		ok();
		// Unpaid, the screen stays on the print preview instead of finishing.
		assertTrue(AppRun.sCurrent.findViewById(R.id.img_print_preview) != null);
		JSONObject tmpOrder = orders("01055550002").get(0);
		// The unpaid order is still stored, with pprogress 1.
		assertEquals("2 19800 1", tmpOrder.getString("productType") + " " + tmpOrder.getString("itemPrice") + " " + tmpOrder.getInt("pprogress"));
		click(R.id.img_ok);
		ok();
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.web_payment) != null, 10000);
		// This time the code is "00", which the screen answers with the payment success message.
		payment(AppRun.sCurrent.findViewById(R.id.web_payment), "00", "");
		assertEquals(AppRun.sCurrent.getString(R.string.payment_complete_success_msg), message());
		ok();
		AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
		// The unpaid order stays in the store, and the paid one is added to it.
		assertEquals(2, orders("01055550002").size());
	}

	@Test
	public void distributionOrderSendsThePlaceAndKeepsTheSavedDeliveryAddress() throws Exception {
		DeliveryInfoSt tmpLately = new DeliveryInfoSt();
		tmpLately.mAddress = "Busan 3";
		// A latest delivery address is set in advance, so the test can show that a distribution
		// order leaves it alone.
		DeliveryInfoPrf.setLatelyDeliveryInfoSt(RuntimeEnvironment.getApplication(), tmpLately);
		openPrint("01055550003");
		((CheckBox) AppRun.sCurrent.findViewById(R.id.chk_distribute_item)).setChecked(true);
		click(R.id.img_ok);
		place("\uAC15\uB0A8", 3);
		pickDate(5);
		pickTime(10, 30);
		click(R.id.img_ok);
		ok();
		click(R.id.img_ok);
		assertEquals(AppRun.sCurrent.getString(R.string.charge_item_type_3_msg, 33000), message());
		ok();
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.web_payment) != null, 10000);
		payment(AppRun.sCurrent.findViewById(R.id.web_payment), "00", "");
		ok();
		AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
		JSONObject tmpOrder = orders("01055550003").get(0);
		// The subway date and time sent are the ones picked, formatted by date and with seconds,
		// together with the line name.
		assertEquals("3 33000 2 \uAC15\uB0A8 3 " + date(5) + " 10:30:00 2\uD638\uC120", tmpOrder.getString("productType") + " " + tmpOrder.getString("itemPrice") + " "
				+ tmpOrder.getString("subwayLine") + " " + tmpOrder.getString("subwayStation") + " " + tmpOrder.getString("subwayEctrc") + " "
				+ tmpOrder.getString("subwayDate") + " " + tmpOrder.getString("subwayTime") + " " + tmpOrder.getString("lineName"));
		assertEquals("Busan 3", DeliveryInfoPrf.getLatelyDeliveryInfoSt(AppRun.sCurrent).mAddress);
	}

	// ItemInfoFrag: none = free (delivery form), print, distribution (place form), both; prices of ver_check
	@Test
	public void eachProductChoiceHasItsPriceAndItsForm() throws Exception {
		openPrint("01055550004");
		// Each case holds print, distribution and the price shown; 52800 is 19800 + 33000.
		int[][] tmpCases = {{0, 0, 0}, {1, 0, 19800}, {0, 1, 33000}, {1, 1, 52800}};
		for (int[] tmpCase : tmpCases) {
			((CheckBox) AppRun.sCurrent.findViewById(R.id.chk_charge_print)).setChecked(tmpCase[0] == 1);
			((CheckBox) AppRun.sCurrent.findViewById(R.id.chk_distribute_item)).setChecked(tmpCase[1] == 1);
			assertEquals(AppRun.sCurrent.getString(R.string.item_price_value, tmpCase[2]), ((TextView) AppRun.sCurrent.findViewById(R.id.tv_item_price_value)).getText().toString());
			click(R.id.img_ok);
			// Distribution shows the place form with the subway spinners, and anything else shows
			// the delivery form.
			assertEquals(tmpCase[1] == 1, AppRun.sCurrent.findViewById(R.id.spn_subway_line) != null);
			assertEquals(tmpCase[1] == 0, AppRun.sCurrent.findViewById(R.id.edt_receive_name_input) != null);
			// Cancel goes back to the product choice before the next case.
			click(R.id.img_cancel);
		}
	}

	// no member: sign-up first; a member number too short to split; the order reply lost
	@Test
	public void signUpFirstThenAShortNumberAndALostReply() throws Exception {
		openPrint(null);
		click(R.id.img_ok);
		assertEquals(AppRun.sCurrent.getString(R.string.msg_join_member_before_print_order), message());
		ok();
		Activity tmpSignUp = AppRun.follow(() -> AppRun.sCurrent instanceof SignUpActi, 10000);
		// what SignUpActi does after user_join
		member(tmpSignUp, "0101234");
		tmpSignUp.setResult(Activity.RESULT_OK);
		tmpSignUp.finish();
		AppRun.follow(() -> AppRun.sCurrent instanceof PrintItemActi && AppRun.sCurrent.findViewById(R.id.edt_phone_step_1) != null, 10000);
		// The first field stays empty because the number could not be split.
		assertEquals("", ((EditText) AppRun.sCurrent.findViewById(R.id.edt_phone_step_1)).getText().toString());
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_name_input)).setText("Park");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_receive_place_input)).setText("Daegu 4");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_phone_step_1)).setText("010");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_phone_step_2)).setText("123");
		((EditText) AppRun.sCurrent.findViewById(R.id.edt_phone_step_3)).setText("4567");
		click(R.id.img_ok);
		ok();
		// The order request is pointed at an unreachable host, so the order reply never comes.
		SignUpTest.setHost(AppRun.sCurrent, "buy_buyPrint", "https://static.app-host.example:1/");
		click(R.id.img_ok);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The lost reply shows the network error toast and leaves the print preview on screen.
		assertEquals(AppRun.sCurrent.getString(R.string.network_error_msg), SignUpTest.waitToast());
		assertTrue(AppRun.sCurrent.findViewById(R.id.img_print_preview) != null);
		// No order was stored for the member.
		assertEquals(0, orders("0101234").size());
	}

	// the app started, a member and a shop leaflet (as the create and input screens store it),
	// then My page -> the leaflet's publish button -> preview -> print
	static Activity openPrint(String tmpPhone) throws Exception {
		Activity tmpMain = SignUpTest.launch();
		// The network country is set to "kr" before any screen that reads it.
		shadowOf((TelephonyManager) tmpMain.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
		if (tmpPhone != null) member(tmpMain, tmpPhone);
		LeafletInfoDb tmpDb = new LeafletInfoDb(tmpMain);
		// The insert's row id is the leaflet id used for the shop row and the update below.
		String tmpId = String.valueOf(tmpDb.insertLeafletInfoOfCreate(1, 1, 2, 1, 1, false, null));
		PublisherInfoColumnSt tmpPub = new PublisherInfoColumnSt();
		tmpPub.mShopName = "Shop";
		tmpPub.mPhoneNum = "[{\"PHONE_NUM\":\"0212345678\"}]";
		LeafletInfoColumnSt tmpInfo = tmpDb.getLeafletInfo(tmpId);
		tmpInfo.mTitle1 = "Title one";
		tmpInfo.mPublisherInfoIdx = new PublisherInfoDb(tmpMain).insertData(tmpPub, tmpId);
		tmpDb.updateLeafletInfo(tmpId, tmpInfo);
		SignUpTest.byText(tmpMain.getWindow().getDecorView(), tmpMain.getString(R.string.main_my_page_txt)).performClick();
		Activity tmpMy = AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000);
		ListView tmpList = (ListView) tmpMy.findViewById(R.id.lv_leaflet_list);
		// The only leaflet is at position 0, and its publish button opens the preview.
		tmpList.getAdapter().getView(0, null, tmpList).findViewById(R.id.tv_update).performClick();
		Activity tmpPreview = AppRun.follow(() -> AppRun.sCurrent instanceof LeafletPreViewActi, 10000);
		tmpPreview.findViewById(R.id.rl_print_area).performClick();
		// Returns the print screen once it is current.
		return AppRun.follow(() -> AppRun.sCurrent instanceof PrintItemActi, 10000);
	}

	// a member as SignUpActi stores one after user_join
	static void member(Context tmpContext, String tmpPhone) {
		MemberInfoColumnSt tmpMember = new MemberInfoColumnSt();
		tmpMember.mPhoneNum = tmpPhone;
		// The member row holds only the phone number.
		new MemberInfoDb(tmpContext).intMemberInfo(tmpMember);
	}

	static void click(int tmpId) throws Exception {
		// Every click is followed by a short wait so that the screen's posted work can run before
		// the next check.
		AppRun.sCurrent.findViewById(tmpId).performClick();
		AppRun.follow(() -> true, 1000);
	}

	// the positive button of the dialog on top
	static void ok() throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.follow(() -> true, 1000);
	}

	// line 2, the station and its exit through the spinners of DistributeInfoInputFrag; the date (days ahead) and time through its pickers
	static void place(String tmpStation, int tmpExit) throws Exception {
		// Line and exit are chosen by the displayed names, and the exit label is built from the
		// number plus its suffix.
		select(AppRun.sCurrent.findViewById(R.id.spn_subway_line), "2\uD638\uC120");
		select(AppRun.sCurrent.findViewById(R.id.spn_station_name), tmpStation);
		select(AppRun.sCurrent.findViewById(R.id.spn_exit_number), tmpExit + "\uBC88 \uCD9C\uAD6C");
	}

	static void pickDate(int tmpDays) throws Exception {
		click(R.id.tv_date_btn);
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.add(Calendar.DAY_OF_MONTH, tmpDays);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(tmpCal.get(Calendar.YEAR), tmpCal.get(Calendar.MONTH), tmpCal.get(Calendar.DAY_OF_MONTH));
		ok();
	}

	static void pickTime(int tmpHour, int tmpMinute) throws Exception {
		click(R.id.tv_time_btn);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(tmpHour, tmpMinute);
		ok();
	}

	static void select(Spinner tmpSpinner, String tmpName) throws Exception {
		for (int i = 0; i < tmpSpinner.getCount(); i++) {
			// setSelection is called for every matching name, so the last match wins, and with no
			// match the selection stays as it was.
			if (((ItemInfoSt) tmpSpinner.getItemAtPosition(i)).mName.equals(tmpName)) tmpSpinner.setSelection(i);
		}
		AppRun.follow(() -> true, 1000);
	}

	static String date(int tmpDays) {
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.add(Calendar.DAY_OF_MONTH, tmpDays);
		// The format is the same as the order's subwayDate, and Locale.US keeps the digits ASCII.
		return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(tmpCal.getTime());
	}

	static String message() {
		// Reads the message of the dialog opened most recently.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	// what the payment page does: Android.onPaymentResult(code, msg)
	static void payment(WebView tmpWeb, String tmpCode, String tmpMsg) throws Exception {
		// Gets the object that the screen registered under "Android" with its web view.
		Object tmpJs = shadowOf(tmpWeb).getJavascriptInterface("Android");
		Method tmpMethod = tmpJs.getClass().getMethod("onPaymentResult", String.class, String.class);
		// setAccessible lets invoke work even when the interface's class is not public.
		tmpMethod.setAccessible(true);
		tmpMethod.invoke(tmpJs, tmpCode, tmpMsg);
		AppRun.follow(() -> true, 1000);
	}

	// the stand-in's order store and a member's orders, newest first
	static OrderStore store() throws Exception {
		// mStores is private, so it is read through reflection from the instance that
		// BackendStandIn.start returns.
		Field tmpField = BackendStandIn.class.getDeclaredField("mStores");
		tmpField.setAccessible(true);
		for (Object tmpStore : (List<?>) tmpField.get(BackendStandIn.start())) {
			if (tmpStore instanceof OrderStore) return (OrderStore) tmpStore;
		}
		// Null means the backend has no order store.
		return null;
	}

	static List<JSONObject> orders(String tmpPhone) throws Exception {
		// orders is a private method of OrderStore, reached through reflection.
		Method tmpMethod = OrderStore.class.getDeclaredMethod("orders", String.class);
		tmpMethod.setAccessible(true);
		return (List<JSONObject>) tmpMethod.invoke(store(), tmpPhone);
	}
}
