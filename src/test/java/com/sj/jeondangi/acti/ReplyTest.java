/*
 * Drives ReplyActi end to end for one leaflet made by BrowseTest.publish: twelve replies are
 * posted to leafletSub_replyInsert, the leaflet is browsed from MainActi, and its reply screen is
 * followed through paging back, sending and reporting. BrowseTest's withdraw runs after each test.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Replies of a leaflet opened from the browser: the newest page, older pages with More, writing, reporting once.
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

	@After
	public void withdraw() throws Exception {
		new BrowseTest().withdraw();
	}

	@Test
	public void repliesPageBackWithMoreAndAreWrittenAndReportedOnce() throws Exception {
		// publish returns the new leaflet's key, which each reply then carries as text in its
		// leaflet_key field.
		String tmpKey = String.valueOf(BrowseTest.publish("h8 R", 1, 1, 0.1, "", ""));
		// Twelve replies, so a first page of ten leaves exactly two older ones for More to load.
		for (int i = 1; i <= 12; i++) {
			BrowseTest.post("leafletSub_replyInsert", "leaflet_key", tmpKey, "lastSeq", "", "hp", "", "device", "h8", "content", "reply " + i);
		}
		MainActi tmpMain = BrowseTest.browse(0, "5");
		BrowseTest.header(tmpMain, "h8 R", "0.1 Km (1/1)");
		assertEquals("12", BrowseTest.text(tmpMain, R.id.tv_reply_count));
		tmpMain.findViewById(R.id.img_reply).performClick();
		ReplyActi tmpReply = (ReplyActi) AppRun.follow(() -> AppRun.sCurrent instanceof ReplyActi, 5000);
		// The first page holds the ten newest replies, 3 to 12, so index 0 is reply 3: 12 - 10 +
		// 1.
		AppRun.follow(() -> tmpReply.mArrReplyData.size() == 10, 5000);
		assertEquals("h8 R title", BrowseTest.text(tmpReply, R.id.tv_title_1));
		assertEquals("reply 3", tmpReply.mArrReplyData.get(0).mMsg);
		assertEquals(View.VISIBLE, tmpReply.findViewById(R.id.rl_refresh_area).getVisibility());
		// More puts the older page in front
		tmpReply.findViewById(R.id.rl_refresh_area).performClick();
		// With 12 stored and 10 shown, More loads the last 2; with nothing older left, the More
		// area is hidden.
		AppRun.follow(() -> tmpReply.mArrReplyData.size() == 12, 5000);
		assertEquals("reply 1", tmpReply.mArrReplyData.get(0).mMsg);
		assertEquals("reply 3", tmpReply.mArrReplyData.get(2).mMsg);
		assertEquals(View.GONE, tmpReply.findViewById(R.id.rl_refresh_area).getVisibility());
		// a new reply goes at the end
		EditText tmpMsg = (EditText) tmpReply.findViewById(R.id.edt_msg);
		tmpMsg.setText("h8 hello");
		tmpReply.findViewById(R.id.tv_send_txt).performClick();
		AppRun.follow(() -> tmpReply.mArrReplyData.size() == 13, 5000);
		assertEquals("h8 hello", tmpReply.mArrReplyData.get(12).mMsg);
		// The input box is emptied once the sent reply is in the list.
		assertEquals("", tmpMsg.getText().toString());
		// reported once from this device
		tmpReply.findViewById(R.id.tv_report_txt).performClick();
		BrowseTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String tmpDone = tmpReply.getString(R.string.reply_report_success_msg);
		AppRun.follow(() -> tmpDone.equals(ShadowToast.getTextOfLatestToast()), 5000);
		// The second tap is checked without waiting, since the refusal toast must already be the
		// latest one.
		tmpReply.findViewById(R.id.tv_report_txt).performClick();
		assertEquals(tmpReply.getString(R.string.reply_has_action_msg), ShadowToast.getTextOfLatestToast());
	}
}
