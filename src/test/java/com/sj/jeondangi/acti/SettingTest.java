/*
 * Drives SettingActi from MainActi's settings icon and checks what a save leaves behind. The
 * radius SeekBar is saved into DefaultSettingStPreference as a decimal string and makes MainActi
 * reload its leaflets only when it changed. The push CheckBox is saved to GcmInfoPrf, sent to the
 * server for a member, refused during an inspection window set in InspectPrf, and left as it was
 * when user_gcmCheck cannot be reached. Each test waits on AppRun.sCurrent returning to MainActi
 * before reading stored values.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.MemberStore;

// Settings (SettingActi from MainActi's menu): the search radius, 0.5 km a step, 0 = all; push on/off.
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void radiusSavedAndMainSearchesWithIt() throws Exception {
		MainActi tmpMain = (MainActi) SignUpTest.launch();
		tmpMain.findViewById(R.id.img_manual_app_close).performClick();
		Activity tmpSet = open(tmpMain);
		TextView tmpValue = tmpSet.findViewById(R.id.tv_distance_value);
		// On a fresh install progress is 0, which shows the 'all' label rather than a distance.
		assertEquals(tmpSet.getString(R.string.setting_distance_all), tmpValue.getText().toString());
		((SeekBar) tmpSet.findViewById(R.id.sb_distance)).setProgress(1);
		assertEquals("0.5 km", tmpValue.getText().toString());
		((SettingActi) tmpSet).saveClick(null);
		// within 0.5 km of City Hall: the busking (key 4), not the room near 광화문 (key 5)
		AppRun.follow(() -> AppRun.sCurrent == tmpMain && tmpMain.mTotalLeafletInfoSt.mArrSeq.contains("4")
				&& !tmpMain.mTotalLeafletInfoSt.mArrSeq.contains("5"), 10000);
		// The radius is stored as text: progress 1 becomes "0.5".
		assertEquals("0.5", DefaultSettingStPreference.getDefaultSettingSt(tmpMain).mBoundDistance);

		tmpSet = open(tmpMain);
		SeekBar tmpBar = tmpSet.findViewById(R.id.sb_distance);
		// Reopening turns the stored "0.5" back into progress 1: 0.5 / 0.5.
		assertEquals(1, tmpBar.getProgress());
		tmpBar.setProgress(0);
		assertEquals(tmpSet.getString(R.string.setting_distance_all), ((TextView) tmpSet.findViewById(R.id.tv_distance_value)).getText().toString());
		((SettingActi) tmpSet).saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent == tmpMain && tmpMain.mTotalLeafletInfoSt.mArrSeq.contains("5"), 10000);
		// The 'all' choice is stored as "-1.0", not as zero.
		assertEquals("-1.0", DefaultSettingStPreference.getDefaultSettingSt(tmpMain).mBoundDistance);
		// unchanged: no reload asked
		tmpSet = open(tmpMain);
		((SettingActi) tmpSet).saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		// tmpSet has already finished here, and its RESULT_CANCELED is how MainActi is told not to
		// reload.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(tmpSet).getResultCode());
	}

	// a comma-decimal locale stores the radius readable on the next open
	@Test
	public void radiusInACommaLocale() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		Locale tmpLocale = Locale.getDefault();
		// Locale.GERMANY writes decimals with a comma; the old default is put back in finally so
		// later tests keep their locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			Activity tmpSet = open(tmpMain);
			((SeekBar) tmpSet.findViewById(R.id.sb_distance)).setProgress(3);
			((SettingActi) tmpSet).saveClick(null);
			AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
			// Stored with a dot even in a comma locale, so the next open parses it back into
			// progress 3 (1.5 / 0.5).
			assertEquals("1.5", DefaultSettingStPreference.getDefaultSettingSt(tmpMain).mBoundDistance);
			assertEquals(3, ((SeekBar) open(tmpMain).findViewById(R.id.sb_distance)).getProgress());
		} finally {
			Locale.setDefault(tmpLocale);
		}
	}

	@Test
	public void pushOnAndOff() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		// no member: kept on the device only
		Activity tmpSet = open(tmpMain);
		CheckBox tmpBox = tmpSet.findViewById(R.id.chk_gcm);
		// Push starts off before any choice is saved.
		assertFalse(tmpBox.isChecked());
		tmpBox.setChecked(true);
		((SettingActi) tmpSet).saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		assertTrue(GcmInfoPrf.getGcmCheck(tmpMain));
		// in an inspection window: refused, the box goes back
		SimpleDateFormat tmpKst = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tmpKst.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		long tmpNow = System.currentTimeMillis();
		InspectPrf.setTmpCheckTime(tmpMain, tmpKst.format(new Date(tmpNow - 3600000)), tmpKst.format(new Date(tmpNow + 3600000)));
		tmpSet = open(tmpMain);
		tmpBox = tmpSet.findViewById(R.id.chk_gcm);
		tmpBox.setChecked(false);
		// The uncheck is undone at once, and the refusal is shown in an alert dialog rather than a
		// toast.
		assertTrue(tmpBox.isChecked());
		assertEquals(tmpSet.getString(R.string.message_inspect_time_limit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((SettingActi) tmpSet).saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 5000);
		InspectPrf.setTmpCheckTime(tmpMain, "", "");
		// a member: the server keeps the switch, and pushes no message while it is off
		SignUpTest.join(tmpMain, "01020000910");
		String tmpToken = GcmInfoPrf.getGcmTocken(tmpMain);
		MemberStore.memo("01020000910", 1, 0, "on", "");
		// After the memo sent while push is on, push has delivered something to this token, so a
		// value is present to compare later.
		String tmpPush = MemberStore.push(tmpToken);
		assertNotNull(tmpPush);
		tmpSet = open(tmpMain);
		tmpBox = tmpSet.findViewById(R.id.chk_gcm);
		assertTrue(tmpBox.isChecked());
		tmpBox.setChecked(false);
		((SettingActi) tmpSet).saveClick(null);
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
		assertFalse(GcmInfoPrf.getGcmCheck(tmpMain));
		MemberStore.memo("01020000910", 1, 0, "off", "");
		// Still the same last push means the memo sent while off delivered nothing new.
		assertEquals(tmpPush, MemberStore.push(tmpToken));
		// no answer: the switch stays as it was and the user is asked
		SignUpTest.setHost(tmpMain, "user_gcmCheck", "https://offline.invalid/");
		Activity tmpFailed = open(tmpMain);
		((CheckBox) tmpFailed.findViewById(R.id.chk_gcm)).setChecked(true);
		((SettingActi) tmpFailed).saveClick(null);
		AppRun.follow(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		assertEquals(tmpFailed.getString(R.string.msg_gcm_check), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The failed save leaves the stored switch off although the box was checked.
		assertFalse(GcmInfoPrf.getGcmCheck(tmpMain));
	}

	/**
	 * Taps MainActi's settings icon and returns SettingActi once it is the current activity,
	 * waiting up to 10 seconds.
	 */
	static Activity open(Activity tmpMain) throws Exception {
		tmpMain.findViewById(R.id.img_setting).performClick();
		return AppRun.follow(() -> AppRun.sCurrent instanceof SettingActi, 10000);
	}
}
