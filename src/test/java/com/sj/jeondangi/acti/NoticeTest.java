/*
 * Follows the notice board from the main screen's more menu: the new-notice badge, the NoticeActi
 * list loaded in pages with a "more" row, each notice opened in NoticeDetailActi's web view, and
 * the new marks cleared as notices are read. The test expects seven notices, seq 7 down to 1, all
 * marked new at first.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

// Notices: pages of board_noticeList with "more", new marks from the seqs ver_check stored, read in NoticeDetailActi.
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Test
	public void noticesPageOpenAndLoseTheirNewMarks() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		View tmpBadge = tmpMain.findViewById(R.id.img_navi_notice_new);
		tmpMain.findViewById(R.id.img_more).performClick();
		// The badge is visible before any notice has been read.
		assertEquals(View.VISIBLE, tmpBadge.getVisibility());
		tmpMain.findViewById(R.id.img_notice).performClick();
		// The wait ends only once mAdReceMsg is set, that is, once the first page has been
		// received.
		NoticeActi tmpNotice = (NoticeActi) AppRun.follow(() -> AppRun.sCurrent instanceof NoticeActi && ((NoticeActi) AppRun.sCurrent).mAdReceMsg != null, 10000);
		ListView tmpList = (ListView) tmpNotice.findViewById(R.id.lv_notice_list);
		// 5 newest and "more", then the other 2 without "more"
		assertEquals(6, tmpList.getAdapter().getCount());
		// Row 5 is the "more" row that follows the five notices.
		assertEquals(View.VISIBLE, tmpList.getAdapter().getView(5, null, tmpList).findViewById(R.id.rl_more_area).getVisibility());
		tmpList.getAdapter().getView(5, null, tmpList).findViewById(R.id.rl_more_area).performClick();
		AppRun.follow(() -> tmpList.getAdapter().getCount() == 7, 10000);
		for (int i = 0; i < 7; i++) {
			// The list is newest first, so row i holds seq 7 − i.
			assertEquals(7 - i, tmpNotice.mMsgList.get(i).mSeq);
			assertEquals(View.VISIBLE, tmpList.getAdapter().getView(i, null, tmpList).findViewById(R.id.img_new).getVisibility());
		}

		for (int i = 0; i < 7; i++) {
			// Clicking with a null view only calls the item click listener for position i.
			tmpList.performItemClick(null, i, i);
			Activity tmpDetail = AppRun.follow(() -> AppRun.sCurrent instanceof NoticeDetailActi, 10000);
			String tmpUrl = shadowOf((WebView) tmpDetail.findViewById(R.id.web_tip)).getLastLoadedUrl();
			// Each detail page loads notice/<seq> from HOST_URL.
			assertEquals(BackendStandIn.HOST_URL + "notice/" + (7 - i), tmpUrl);
			assertTrue(SignUpTest.fetch(tmpUrl, null).contains(tmpNotice.mMsgList.get(i).mTitle));
			tmpDetail.finish();
			AppRun.follow(() -> AppRun.sCurrent == tmpNotice, 10000);
			// The new mark of the notice just read is gone once the list is shown again.
			assertEquals(View.GONE, tmpList.getAdapter().getView(i, null, tmpList).findViewById(R.id.img_new).getVisibility());
		}
		tmpNotice.findViewById(R.id.img_back).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		tmpMain.findViewById(R.id.img_more).performClick();
		// The badge is gone once all seven notices have been read.
		assertEquals(View.GONE, tmpBadge.getVisibility());
	}
}
