package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.service.PushTest;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;
import standin.MemberStore;

// Received messages: user_memoList pages with "more" in ReceiveMsgActi (from a push) and IndexMainActi's messages tab; a message opens its target.
@RunWith(RobolectricTestRunner.class)
public class ReceiveMsgTest {

	@Test
	public void aPushOpensTheInboxPagedWithMore() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		// the owner of the seed leaflets; someone replies on leaflet 2, then 11 messages from the operator
		SignUpTest.join(tmpMain, "0200000000");
		SignUpTest.fetch(BackendStandIn.HOST_URL + "leafletSub_replyInsert", "leaflet_key=2&hp=01099990000&content=hello&lastSeq=0");
		for (int i = 0; i < 11; i++) MemberStore.memo("0200000000", 1, 0, "m" + i, "c");
		PushTest.open(PushTest.deliver(tmpMain, MemberStore.push(GcmInfoPrf.getGcmTocken(tmpMain))));
		ReceiveMsgActi tmpInbox = (ReceiveMsgActi) AppRun.follow(() -> ((ReceiveMsgActi) AppRun.sCurrent).mAdReceMsg != null, 10000);
		ListView tmpList = (ListView) tmpInbox.findViewById(R.id.lv_msg_list);
		assertEquals(11, tmpList.getAdapter().getCount());
		// the "more" row chosen as an item opens nothing
		tmpList.performItemClick(null, 10, 10);
		// a failed page changes nothing; then the last 2, the reply last
		SignUpTest.setHost(tmpMain, "user_memoList", "https://offline.invalid/");
		more(tmpInbox, tmpList);
		assertEquals(11, tmpList.getAdapter().getCount());
		SignUpTest.setHost(tmpMain, "user_memoList", BackendStandIn.HOST_URL);
		more(tmpInbox, tmpList);
		assertEquals(12, tmpList.getAdapter().getCount());
		assertEquals("m0", tmpInbox.mMsgList.get(10).mSenderTitle);
		tmpList.performItemClick(null, 11, 11);
		Activity tmpReply = AppRun.follow(() -> AppRun.sCurrent instanceof ReplyActi, 10000);
		assertEquals("2", tmpReply.getIntent().getStringExtra("SP_EXTRA_LEAFLET_IDX"));
	}

	@Test
	public void myPageMessagesTabPagesAndOpensAnOrder() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		SignUpTest.join(tmpMain, "01040000001");
		MemberStore.memo("01040000001", 3, 1, "order", "c");
		for (int i = 0; i < 10; i++) MemberStore.memo("01040000001", 1, 0, "m" + i, "c");
		SignUpTest.byText(tmpMain.getWindow().getDecorView(), tmpMain.getString(R.string.main_my_page_txt)).performClick();
		IndexMainActi tmpMy = (IndexMainActi) AppRun.follow(() -> AppRun.sCurrent instanceof IndexMainActi && ((IndexMainActi) AppRun.sCurrent).mAdReceMsg != null, 10000);
		tmpMy.findViewById(R.id.rl_tab_msg_area).performClick();
		assertEquals(View.VISIBLE, tmpMy.findViewById(R.id.rl_msg_area).getVisibility());
		ListView tmpList = (ListView) tmpMy.findViewById(R.id.lv_msg_list);
		assertEquals(11, tmpList.getAdapter().getCount());
		// a tap on the "more" row itself and a failed page change nothing
		tmpList.performItemClick(null, 10, 10);
		SignUpTest.setHost(tmpMain, "user_memoList", "https://offline.invalid/");
		more(tmpMy, tmpList);
		assertEquals(11, tmpList.getAdapter().getCount());
		SignUpTest.setHost(tmpMain, "user_memoList", BackendStandIn.HOST_URL);
		more(tmpMy, tmpList);
		assertEquals(11, tmpList.getAdapter().getCount());
		tmpList.performItemClick(null, 10, 10);
		AppRun.follow(() -> AppRun.sCurrent instanceof BuyInfoActi, 10000);
	}

	// the "more" row's button; back once the page is handled
	static void more(Activity tmpActivity, ListView tmpList) throws Exception {
		View tmpProgress = tmpActivity.findViewById(R.id.rl_progress_area);
		tmpList.getAdapter().getView(tmpList.getAdapter().getCount() - 1, null, tmpList).findViewById(R.id.tv_more).performClick();
		AppRun.follow(() -> tmpProgress.getVisibility() == View.GONE, 10000);
	}
}
