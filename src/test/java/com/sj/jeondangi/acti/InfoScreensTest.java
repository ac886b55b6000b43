/*
 * Drives the app's information screens from the main screen that SignUpTest.launch opens: the
 * terms pager, the app version screen, the web guide and contact pages, and the customer center
 * and Q&A screens started directly by intent. Each test clicks a view, then waits through
 * AppRun.follow until AppRun.sCurrent is the expected activity before it checks views. The version
 * tests lower the installed versionCode through Robolectric's package manager shadow so that the
 * served version counts as newer. Links that leave the app are checked through the intents the
 * shadows record.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

// The menu's info screens: terms, app version, the guide and contact-us pages; customer center and Q&A by intent.
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void termsTabsSwitchThePage() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		tmpMain.findViewById(R.id.img_provision).performClick();
		FragmentActivity tmpTerms = (FragmentActivity) AppRun.follow(() -> AppRun.sCurrent instanceof ProvisionActi, 10000);
		ViewPager tmpPager = (ViewPager) tmpTerms.findViewById(R.id.pv_provision);
		int[] tmpTabs = {R.id.tv_use_provision_tab, R.id.tv_individual_provision_tab, R.id.tv_location_provision_tab};
		int[] tmpTexts = {R.string.provision_use_info, R.string.provision_individual_info, R.string.provision_location_info};
		// The tabs are visited 2, 1, 0, so each click should move the pager away from the tab
		// before it, and a click that did nothing fails the index check.
		for (int i : new int[] {2, 1, 0}) {
			tmpTerms.findViewById(tmpTabs[i]).performClick();
			AppRun.follow(() -> true, 1000);
			assertEquals(i, tmpPager.getCurrentItem());
			// The tag is built the way the support FragmentPagerAdapter names its fragments,
			// "android:switcher:<pager id>:<position>", so the page for tab i is found without
			// going through the adapter.
			TextView tmpText = (TextView) tmpTerms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pv_provision + ":" + i)
					.getView().findViewById(R.id.tv_provision_txt);
			assertEquals(tmpTerms.getString(tmpTexts[i]), tmpText.getText().toString());
		}
	}

	@Test
	public void appVersionAgainstTheOneVerCheckStored() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		tmpMain.findViewById(R.id.img_app_ver).performClick();
		Activity tmpVersion = AppRun.follow(() -> AppRun.sCurrent instanceof AppVersioinActi, 10000);
		// With the installed version left as it is, the update button is disabled, so the served
		// version is not counted as newer.
		assertFalse(tmpVersion.findViewById(R.id.btn_update).isEnabled());
		tmpVersion.finish();
		// The version screen has to be closed and the main screen current again before the second
		// click, or that click would go to the wrong activity.
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		// an installed version older than the served one
		shadowOf(tmpMain.getPackageManager()).getInternalMutablePackageInfo(tmpMain.getPackageName()).versionCode = 0;
		tmpMain.findViewById(R.id.img_app_ver).performClick();
		// The check on tmpVersion keeps the wait from ending on the first, finished version
		// screen.
		Activity tmpOld = AppRun.follow(() -> AppRun.sCurrent instanceof AppVersioinActi && AppRun.sCurrent != tmpVersion, 10000);
		Button tmpUpdate = (Button) tmpOld.findViewById(R.id.btn_update);
		assertTrue(tmpUpdate.isEnabled());
		// app_version_new is a format string, and the served version filled into it is expected to
		// be "1.0".
		assertEquals(String.format(tmpOld.getString(R.string.app_version_new), "1.0"), ((TextView) tmpOld.findViewById(R.id.tv_app_version_new)).getText().toString());
		tmpUpdate.performClick();
		// The update button opens the store page for this same package through a market: URI.
		assertEquals("market://details?id=" + tmpMain.getPackageName(), shadowOf(tmpOld).getNextStartedActivity().getDataString());
	}

	@Test
	public void guideAndContactPagesComeFromTheServer() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		int[] tmpItems = {R.id.rl_app_quide_area, R.id.rl_contact_us_area};
		// Each key is the path after HOST_URL for the matching menu item, and the URL must also
		// carry an app_height query.
		String[] tmpKeys = {"tip", "inquiry"};
		for (int i = 0; i < 2; i++) {
			tmpMain.findViewById(tmpItems[i]).performClick();
			Activity tmpPage = AppRun.follow(() -> AppRun.sCurrent instanceof TutorialActi, 10000);
			String tmpUrl = shadowOf((WebView) tmpPage.findViewById(R.id.web_help_tutorial)).getLastLoadedUrl();
			assertTrue(tmpUrl, tmpUrl.startsWith(BackendStandIn.HOST_URL + tmpKeys[i] + "?app_height="));
			// The page is fetched again from the backend, and it must contain a first-level
			// heading.
			assertTrue(SignUpTest.fetch(tmpUrl, null).contains("<h1>"));
			tmpPage.finish();
			AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		}
	}

	// on a device with no app for a store, dial or mail link, each link opens nothing and the screen stays
	@Test
	public void linksThatNoAppTakesOpenNothing() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
		// that no activity resolves, so the clicks below hit the case of no app for the link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(tmpMain.getPackageManager()).getInternalMutablePackageInfo(tmpMain.getPackageName()).versionCode = 0;
		tmpMain.findViewById(R.id.img_app_ver).performClick();
		AppRun.follow(() -> AppRun.sCurrent instanceof AppVersioinActi, 10000).findViewById(R.id.btn_update).performClick();
		AppRun.sCurrent.finish();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000).findViewById(R.id.rl_contact_us_area).performClick();
		WebView tmpPage = AppRun.follow(() -> AppRun.sCurrent instanceof TutorialActi, 10000).findViewById(R.id.web_help_tutorial);
		// A true return means the page's WebViewClient took the tel: link itself rather than
		// loading it in the page.
		assertTrue(shadowOf(tmpPage).getWebViewClient().shouldOverrideUrlLoading(tmpPage, "tel:1500-0000"));
		Activity tmpCenter = AppRun.start(new Intent(tmpMain, CustomerCenterActi.class), -1);
		SignUpTest.byText(tmpCenter.getWindow().getDecorView(), tmpCenter.getString(R.string.customer_center_call_num)).performClick();
		SignUpTest.byText(tmpCenter.getWindow().getDecorView(), tmpCenter.getString(R.string.customer_email_txt)).performClick();
		// The customer center must still be open after both clicks failed to find an app.
		assertFalse(tmpCenter.isFinishing());
	}

	@Test
	public void customerCenterAndQnaOpenByIntent() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		Activity tmpCenter = AppRun.start(new Intent(tmpMain, CustomerCenterActi.class), -1);
		SignUpTest.byText(tmpCenter.getWindow().getDecorView(), tmpCenter.getString(R.string.customer_center_call_num)).performClick();
		// getNextStartedActivity takes the oldest unread started intent, so each read lines up
		// with the click just before it.
		Intent tmpCall = shadowOf(tmpCenter).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, tmpCall.getAction());
		assertEquals("tel:" + tmpCenter.getString(R.string.customer_center_call_num), tmpCall.getDataString());
		SignUpTest.byText(tmpCenter.getWindow().getDecorView(), tmpCenter.getString(R.string.customer_email_txt)).performClick();
		// The e-mail line starts a SENDTO intent, which is how mail links are sent.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(tmpCenter).getNextStartedActivity().getAction());
		Activity tmpQna = AppRun.start(new Intent(tmpMain, QnaActi.class), -1);
		assertTrue(tmpQna.findViewById(R.id.tv_create_question_1) != null);
	}
}
