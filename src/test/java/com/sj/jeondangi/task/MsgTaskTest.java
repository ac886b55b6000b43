/*
 * Runs MsgTask.doInBackground directly on the test thread against the BackendStandIn, so each
 * run's results are stored by the time it returns. The first run must fill the versions,
 * categories, messages, print items and banner. state() then flattens everything stored into one
 * string. A second run, and a run with the server's handler removed, must both leave that string
 * unchanged.
 */
package com.sj.jeondangi.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpsServer;

import com.sj.jeondangi.db.CategoryListDb;
import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.db.PrintItemDb;
import com.sj.jeondangi.db.VersionDb;
import com.sj.jeondangi.prf.AdImagePrf;
import com.sj.jeondangi.prf.MsgPrf;
import com.sj.jeondangi.prf.url.UrlApiPrf;
import com.sj.jeondangi.st.VersionSt;
import com.sj.jeondangi.st.item.PrintItemList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import standin.BackendStandIn;

// The start-up sync: url.xml fills the URL table, ver_check stores what is newer than the device has.
@RunWith(RobolectricTestRunner.class)
public class MsgTaskTest {

	@Test
	public void syncStoresWhatIsNewerAndASecondRunChangesNothing() throws Exception {
		BackendStandIn.start();
		Context tmpContext = RuntimeEnvironment.getApplication();

		assertEquals(1, new MsgTask(tmpContext).doInBackground().mCode);
		// The API address is the hostUrl from url.xml followed by the key.
		assertEquals(BackendStandIn.HOST_URL + "ver_check", UrlApiPrf.getApiUrl(tmpContext, "ver_check"));
		VersionSt tmpVer = versions(tmpContext);
		assertEquals(1, tmpVer.mCategoryVer);
		assertEquals(1, tmpVer.mMsgVer);
		assertEquals(1, tmpVer.mPrintItemVer);
		String tmpState = state(tmpContext);
		// The full snapshot serves as the message, so a failure shows everything that was stored.
		assertTrue(tmpState, new CategoryListDb(tmpContext).getCategoryListArr().length == 43);
		assertTrue(tmpState, new DescMsgDb(tmpContext).getMsgListArr(1).size() > 0);
		PrintItemList tmpItems = new PrintItemDb(tmpContext).getPrintItemList();
		assertTrue(tmpItems.mChargeItemSt != null && tmpItems.mFreeItemSt != null);
		assertTrue(new File(AdImagePrf.getUrl(tmpContext, "FIELD_NAME_BANNER_IMAGE_URL")).length() > 0);

		// This run sends the stored versions, and verCheck drops each list whose served version is
		// not newer, so nothing is rewritten.
		assertEquals(1, new MsgTask(tmpContext).doInBackground().mCode);
		assertEquals(tmpState, state(tmpContext));

		// a run that reaches no server keeps the stored banner
		HttpsServer tmpServer = (HttpsServer) System.getProperties().get("standin.server");
		// With the "/" context and the handler property removed, the server has nothing left to
		// answer requests with.
		tmpServer.removeContext("/");
		System.getProperties().remove("standin.handler");
		new MsgTask(tmpContext).doInBackground();
		// start() finds the handler property gone, so it skips removeContext and registers this
		// sandbox's instance again.
		BackendStandIn.start();
		assertEquals(tmpState, state(tmpContext));
	}

	VersionSt versions(Context tmpContext) {
		VersionDb tmpDb = new VersionDb(tmpContext);
		// Versions are looked up by the language code of the device locale.
		VersionSt tmpVer = tmpDb.getVersion(tmpContext.getResources().getConfiguration().locale.getLanguage());
		tmpDb.endedUse();
		return tmpVer;
	}

	String state(Context tmpContext) {
		VersionSt tmpVer = versions(tmpContext);
		PrintItemList tmpItems = new PrintItemDb(tmpContext).getPrintItemList();
		// Versions, lists, messages, item counts and image paths are joined into one string, so
		// one equality check compares all of them.
		return Arrays.asList(tmpVer.mCategoryVer, tmpVer.mMsgVer, tmpVer.mAdVer, tmpVer.mPrintItemVer, tmpVer.mNoticeVer,
				tmpVer.mBannerVer, tmpVer.mSubwayVer, Arrays.toString(new CategoryListDb(tmpContext).getCategoryListArr()),
				new DescMsgDb(tmpContext).getMsgListArr(1), new DescMsgDb(tmpContext).getMsgListArr(4),
				MsgPrf.getLeftBottomMsg(tmpContext), MsgPrf.getRightBottomMsg(tmpContext),
				tmpItems.mChargeItemLength, tmpItems.mFreeItemLength, new CategoryListDb(tmpContext).getSubwayLine().size(),
				AdImagePrf.getUrl(tmpContext, "FIELD_NAME_IMAGE_URL"), AdImagePrf.getUrl(tmpContext, "FIELD_NAME_BANNER_IMAGE_URL"))
				.toString();
	}
}
