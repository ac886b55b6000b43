/*
 * Drives the purchase-list screen end to end under Robolectric. Orders are written straight into
 * the backend store through order(), and the member's list is reached from My page through
 * openList(). Rows are tapped with row() and screen text is read with text(). Each test then
 * compares what the screen shows with the order fields the store holds afterwards. Each test uses
 * its own member phone number.
 */
package com.sj.jeondangi.acti;

import static com.sj.jeondangi.acti.PrintOrderTest.click;
import static com.sj.jeondangi.acti.PrintOrderTest.message;
import static com.sj.jeondangi.acti.PrintOrderTest.ok;
import static com.sj.jeondangi.acti.PrintOrderTest.orders;
import static com.sj.jeondangi.acti.PrintOrderTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.soleproprietor.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.BackendStandIn;

// The purchase list (BuyInfoActi from My page) on the stand-in's orders of the member.
@RunWith(RobolectricTestRunner.class)
public class BuyInfoTest {

	@Test
	public void listDetailAndCancelAnUnpaidOrder() throws Exception {
		int tmpSeq = order("01066660001", 2, 19800);
		openList("01066660001");
		// a recreated screen (a rotation) shows the one list it saved
		assertEquals(1, ((BuyInfoActi) AppRun.recreate()).getSupportFragmentManager().getFragments().size());
		// After recreate() sCurrent is the new activity. follow waits up to 10 s for its list
		// adapter and returns that activity, which is then searched for the list.
		ListView tmpList = AppRun.follow(() -> ((ListView) AppRun.sCurrent.findViewById(R.id.lv_buy_list)).getAdapter() != null, 10000).findViewById(R.id.lv_buy_list);
		assertEquals(1, tmpList.getAdapter().getCount());
		row(tmpList, 0);
		// For a freshly placed order, the title is the resource string followed by the state text
		// in parentheses.
		assertEquals(AppRun.sCurrent.getString(R.string.buy_info_step_state_title) + " ( \uC8FC\uBB38 \uC811\uC218 )", text(R.id.tv_step_state_title));
		LinearLayout tmpTimes = AppRun.sCurrent.findViewById(R.id.ll_time_area);
		// The time area always has 7 step rows. Only the first carries a value, the store's pcd1
		// field, because the order has not advanced past its first step.
		assertEquals(7, tmpTimes.getChildCount());
		assertEquals(orders("01066660001").get(0).getString("pcd1"), ((TextView) tmpTimes.getChildAt(0).findViewById(R.id.tv_step_value)).getText().toString());
		assertEquals("", ((TextView) tmpTimes.getChildAt(1).findViewById(R.id.tv_step_value)).getText().toString());
		assertEquals(AppRun.sCurrent.getString(R.string.print_cancel_state_albe), text(R.id.tv_detail_info));
		// Tapping the cancel-able label asks for confirmation first. ok() answers it, and the
		// cancel runs only after that.
		click(R.id.tv_detail_info);
		assertEquals(AppRun.sCurrent.getString(R.string.msg_before_cancel_request), message());
		ok();
		// The detail button going GONE is the sign that the cancel reply arrived.
		AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.tv_detail_info).getVisibility() == View.GONE, 10000);
		JSONObject tmpOrder = orders("01066660001").get(0);
		// The three fields are joined into one string so a failure shows all of them: the same
		// seq, progress 0 and cancelState 3.
		assertEquals(tmpSeq + " 0 3", tmpOrder.getInt("seq") + " " + tmpOrder.getInt("pprogress") + " " + tmpOrder.getInt("cancelState"));
		click(R.id.img_back);
		ListView tmpBack = AppRun.follow(() -> AppRun.sCurrent.findViewById(R.id.lv_buy_list) != null, 5000).findViewById(R.id.lv_buy_list);
		// The row is built with getView from the adapter, so it reflects the list as reloaded
		// after going back.
		assertEquals(AppRun.sCurrent.getString(R.string.print_cancel_state_albe),
				((TextView) tmpBack.getAdapter().getView(0, null, tmpBack).findViewById(R.id.tv_state_value)).getText().toString());
	}

	// cancel only in states 1-3: a lost reply changes nothing, a paid order is only requested, a later state is refused
	@Test
	public void cancelFollowsTheOrderState() throws Exception {
		// Three orders are made. The assertions pair row i with orders(...).get(i), newest first.
		// Row 0 is the zero-price type 1 order, row 1 the one set to 2, and row 2 the one set to
		// 4.
		int tmpLate = order("01066660002", 2, 19800);
		store().setProgress(tmpLate, 4);
		int tmpPaid = order("01066660002", 2, 19800);
		store().setProgress(tmpPaid, 2);
		order("01066660002", 1, 0);
		ListView tmpList = openList("01066660002");
		// Points only buy_cancel at an unreachable port, so that request fails while the list and
		// detail calls still work.
		SignUpTest.setHost(AppRun.sCurrent, "buy_cancel", "https://static.app-host.example:1/");
		// a crash in the task's thread would end the app
		Throwable[] tmpCrash = {null};
		Thread.setDefaultUncaughtExceptionHandler((tmpThread, tmpError) -> tmpCrash[0] = tmpError);
		row(tmpList, 0);
		click(R.id.tv_detail_info);
		ok();
		// Waits for the activity's own cancel task to reach FINISHED, whether it failed or not.
		AppRun.follow(() -> ((BuyInfoActi) AppRun.sCurrent).mBuyOrderCancelTask.getStatus() == AsyncTask.Status.FINISHED, 10000);
		assertNull(tmpCrash[0]);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(AppRun.sCurrent.getString(R.string.print_cancel_state_albe), text(R.id.tv_detail_info));
		// After the failed request the store still has progress 2 and cancelState 0.
		assertEquals("2 0", orders("01066660002").get(0).getInt("pprogress") + " " + orders("01066660002").get(0).getInt("cancelState"));
		// Restores the normal host before the next cancel, which must succeed.
		SignUpTest.setHost(AppRun.sCurrent, "buy_cancel", BackendStandIn.HOST_URL);
		click(R.id.img_back);
		row(tmpList, 1);
		click(R.id.tv_detail_info);
		ok();
		AppRun.follow(() -> text(R.id.tv_detail_info).equals(AppRun.sCurrent.getString(R.string.print_cancel_state_request)), 10000);
		// At progress 2 the cancel is only recorded as a request, cancelState 4, and the label
		// switches to the request text.
		assertEquals("2 4", orders("01066660002").get(1).getInt("pprogress") + " " + orders("01066660002").get(1).getInt("cancelState"));
		click(R.id.tv_detail_info);
		// Tapping the requested label again shows the pending-request message instead of a second
		// confirmation.
		assertEquals(AppRun.sCurrent.getString(R.string.msg_print_cancel_request), message());
		ok();
		click(R.id.img_back);
		row(tmpList, 2);
		click(R.id.tv_detail_info);
		// At progress 4 the tap is refused at once, with no confirmation and no store change ("4
		// 0").
		assertEquals(AppRun.sCurrent.getString(R.string.msg_print_cancel_not_able), message());
		assertEquals("4 0", orders("01066660002").get(2).getInt("pprogress") + " " + orders("01066660002").get(2).getInt("cancelState"));
	}

	// a distribution row opens its result page once distributed (state 7), else says it is not done
	@Test
	public void distributionResultLink() throws Exception {
		// Two distribution orders (type 3), newest first in the list. Row 0 is the second order,
		// never advanced, and row 1 is the one set to 7.
		int tmpDone = order("01066660003", 3, 33000);
		store().setProgress(tmpDone, 7);
		order("01066660003", 3, 33000);
		ListView tmpList = openList("01066660003");
		row(tmpList, 0);
		assertEquals(AppRun.sCurrent.getString(R.string.distribute_not_complete_msg), ShadowToast.getTextOfLatestToast());
		// The click is made directly without row()'s follow, so the started intent is read right
		// after it.
		tmpList.performItemClick(tmpList.getAdapter().getView(1, null, tmpList), 1, 1);
		Intent tmpView = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tmpView.getAction());
		// Downloads the page the intent opens and checks it contains the station name that order()
		// sent.
		assertTrue(SignUpTest.fetch(tmpView.getDataString(), null).contains("\uAC15\uB0A8"));
	}

	// an order as buy_buyPrint takes it (a print or a distribution at Gangnam, exit 3)
	static int order(String tmpPhone, int tmpType, int tmpPrice) throws Exception {
		Map<String, String> tmpForm = new HashMap<String, String>();
		tmpForm.put("memberPhone", tmpPhone);
		tmpForm.put("productType", String.valueOf(tmpType));
		tmpForm.put("itemPrice", String.valueOf(tmpPrice));
		// imgFreeType is "2" for a type 1 order and "1" for any other type.
		tmpForm.put("imgFreeType", tmpType == 1 ? "2" : "1");
		tmpForm.put("title1", "Title");
		tmpForm.put("name", "Kim");
		tmpForm.put("addressStr1", "Seoul");
		tmpForm.put("subwayLine", "2");
		tmpForm.put("subwayStation", "\uAC15\uB0A8");
		tmpForm.put("subwayEctrc", "3");
		// The form goes to the store's buy_buyPrint handler without HTTP. The seq is taken from
		// the JSON object it answers with.
		return ((JSONObject) store().answer("buy_buyPrint", "buy_buyPrint", tmpForm)).getInt("seq");
	}

	// the app with the member, My page -> the purchase button
	static ListView openList(String tmpPhone) throws Exception {
		// The member is stored on the launched main screen before My page is opened, so the list
		// is fetched for that phone.
		Activity tmpMain = SignUpTest.launch();
		PrintOrderTest.member(tmpMain, tmpPhone);
		SignUpTest.byText(tmpMain.getWindow().getDecorView(), tmpMain.getString(R.string.main_my_page_txt)).performClick();
		AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi, 10000).findViewById(R.id.img_buy_info).performClick();
		// Returns only once BuyInfoActi is current and its list has an adapter, so callers can
		// index rows at once.
		return AppRun.follow(() -> AppRun.sCurrent instanceof BuyInfoActi && ((ListView) AppRun.sCurrent.findViewById(R.id.lv_buy_list)).getAdapter() != null, 10000)
				.findViewById(R.id.lv_buy_list);
	}

	static void row(ListView tmpList, int tmpPosition) throws Exception {
		// The row view comes from getView and is not attached, and the id passed is the position
		// itself.
		tmpList.performItemClick(tmpList.getAdapter().getView(tmpPosition, null, tmpList), tmpPosition, tmpPosition);
		// follow with a condition that is already true returns on its first check. This gives the
		// click's queued work a chance to run before the caller reads the screen.
		AppRun.follow(() -> true, 1000);
	}

	static String text(int tmpId) {
		// Throws if the id is absent from the current activity or is not a TextView.
		return ((TextView) AppRun.sCurrent.findViewById(tmpId)).getText().toString();
	}
}
