package com.sj.jeondangi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.acti.SignUpTest;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackendStandIn;
import standin.MemberStore;

// Push: the token registered with the stand-in (GcmRegistSv), a message the stand-in pushes shown and opened (GcmListenerSvFz, GcmPendingActi).
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void tokenGoesUpWhenNewOrChangedAndAMemberExists() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		// without a member: the topic only
		String tmpToken = token(tmpMain);
		AppRun.follow(() -> tmpToken.equals(tmpMain.getSharedPreferences("GCM_PUB_SUB_STAND_IN", Context.MODE_PRIVATE).getString("/topics/flyerszone", "")), 10000);
		assertEquals("", GcmInfoPrf.getGcmTocken(tmpMain));
		SignUpTest.join(tmpMain, "01030000001");
		assertEquals(tmpToken, GcmInfoPrf.getGcmTocken(tmpMain));

		// a new token: sent as changed; a failed upload is not kept, so the next start sends it again
		String tmpNew = refresh(tmpMain);
		MemberStore.memo("01030000001", 1, 0, "t", "c");
		assertNotNull(MemberStore.push(tmpNew));
		SignUpTest.setHost(tmpMain, "user_appUpdateGcm", "https://offline.invalid/");
		String tmpFailed = refresh(tmpMain);
		assertNotEquals(tmpFailed, GcmInfoPrf.getGcmTocken(tmpMain));
		SignUpTest.setHost(tmpMain, "user_appUpdateGcm", BackendStandIn.HOST_URL);
		tmpMain.startService(new Intent(tmpMain, GcmRegistSv.class));
		AppRun.follow(() -> tmpFailed.equals(GcmInfoPrf.getGcmTocken(tmpMain)), 10000);
		MemberStore.memo("01030000001", 1, 0, "t", "c");
		assertNotNull(MemberStore.push(tmpFailed));
	}

	@Test
	public void aPushOpensTheScreenOfItsType() throws Exception {
		Activity tmpMain = SignUpTest.launch();
		SignUpTest.join(tmpMain, "01030000002");
		String tmpToken = GcmInfoPrf.getGcmTocken(tmpMain);
		// a reply: its leaflet's replies, over a MainActi when the app had no task
		MemberStore.memo("01030000002", 7, 1, "reply", "c");
		Notification tmpShown = deliver(tmpMain, MemberStore.push(tmpToken));
		assertEquals("reply", shadowOf(tmpShown).getContentText());
		assertEquals(Arrays.asList("MainActi", "ReplyActi"), open(tmpShown));
		assertEquals("1", AppRun.sCurrent.getIntent().getStringExtra("SP_EXTRA_LEAFLET_IDX"));
		// the app running: an order message, replacing an unopened reply, opens the purchase list alone
		ActivityManager.RunningTaskInfo tmpTask = new ActivityManager.RunningTaskInfo();
		tmpTask.topActivity = tmpMain.getComponentName();
		shadowOf((ActivityManager) tmpMain.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(tmpTask));
		deliver(tmpMain, MemberStore.push(tmpToken));
		MemberStore.memo("01030000002", 3, 5, "order", "c");
		assertEquals(Arrays.asList("BuyInfoActi"), open(deliver(tmpMain, MemberStore.push(tmpToken))));
		// another type: the message list
		MemberStore.memo("01030000002", 1, 0, "notice", "c");
		assertEquals(Arrays.asList("ReceiveMsgActi"), open(deliver(tmpMain, MemberStore.push(tmpToken))));
	}

	static String token(Context tmpContext) throws Exception {
		return InstanceID.getInstance(tmpContext).getToken(tmpContext.getString(R.string.gcm_defaultSenderId), "GCM", null);
	}

	// a new instance id (so a new token) and the refresh GMS then signals; returns the new token once GcmRegistSv handled it
	static String refresh(Activity tmpMain) throws Exception {
		String tmpOld = GcmInfoPrf.getGcmTocken(tmpMain);
		tmpMain.getSharedPreferences("INSTANCE_ID_STAND_IN", Context.MODE_PRIVATE).edit().clear().commit();
		String tmpNew = token(tmpMain);
		tmpMain.startService(new Intent(tmpMain, MyInstanceIDListenerSv.class));
		AppRun.follow(() -> !tmpOld.equals(GcmInfoPrf.getGcmTocken(tmpMain)), 10000);
		return tmpNew;
	}

	// the GCM stand-in's delivery: a started intent with the "message" data; returns the notification posted
	public static Notification deliver(Context tmpContext, String tmpMessage) throws Exception {
		NotificationManager tmpNm = (NotificationManager) tmpContext.getSystemService(Context.NOTIFICATION_SERVICE);
		tmpNm.cancelAll();
		tmpContext.startService(new Intent(tmpContext, GcmListenerSvFz.class).putExtra("from", "sender").putExtra("message", tmpMessage));
		AppRun.follow(() -> shadowOf(tmpNm).getNotification(0) != null, 10000);
		return shadowOf(tmpNm).getNotification(0);
	}

	// a tap on the notification: GcmPendingActi routes, the screens it starts are built in their order (AppRun takes the last started first); returns their names
	public static List<String> open(Notification tmpNotification) throws Exception {
		Application tmpApp = RuntimeEnvironment.getApplication();
		tmpNotification.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		AppRun.start(shadowOf(tmpApp).getNextStartedActivity(), -1);
		List<Intent> tmpStarted = new ArrayList<Intent>();
		for (Intent tmpIntent; (tmpIntent = shadowOf(tmpApp).getNextStartedActivity()) != null; ) tmpStarted.add(0, tmpIntent);
		List<String> returnValue = new ArrayList<String>();
		for (Intent tmpIntent : tmpStarted) {
			AppRun.start(tmpIntent, -1);
			returnValue.add(AppRun.sCurrent.getClass().getSimpleName());
		}
		AppRun.follow(() -> true, 10000);
		return returnValue;
	}
}
