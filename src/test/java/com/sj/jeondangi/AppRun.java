package com.sj.jeondangi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import standin.BackendStandIn;

// Runs the app under Robolectric as Android would: each activity or service the app starts is built and started,
// kept on a back stack, and a finished activity hands its result to the one that started it.
public class AppRun {

	public static Activity sCurrent = null;
	static ArrayList<Entry> sStack = new ArrayList<Entry>();

	static class Entry {
		ActivityController<? extends Activity> mController;
		Intent mIntent;
		int mRequestCode = -1;
	}

	// starts the stand-in and the manifest's launcher, then follows the app until a screen other than the launcher shows
	public static Activity launch() throws Exception {
		BackendStandIn.start();
		reset();
		Application tmpApp = RuntimeEnvironment.getApplication();
		Activity tmpLauncher = start(tmpApp.getPackageManager().getLaunchIntentForPackage(tmpApp.getPackageName()), -1);
		return follow(() -> sCurrent != tmpLauncher, 20000);
	}

	// an empty back stack, for launch() and for a test that starts a screen itself
	public static void reset() {
		// frames run only as follow() moves the clock, so an endless view animation (the preview's print icon) ends no idle
		ShadowChoreographer.setPaused(true);
		sStack.clear();
		sCurrent = null;
	}

	// builds the activity an intent names on top of the stack
	public static Activity start(Intent tmpIntent, int tmpRequestCode) throws Exception {
		Class<? extends Activity> tmpClass = Class.forName(tmpIntent.getComponent().getClassName()).asSubclass(Activity.class);
		Entry tmpEntry = new Entry();
		tmpEntry.mIntent = tmpIntent;
		tmpEntry.mRequestCode = tmpRequestCode;
		if (sCurrent != null && !sCurrent.isFinishing()) {
			top().mController.pause();
		}
		tmpEntry.mController = Robolectric.buildActivity(tmpClass, tmpIntent).setup();
		if (sCurrent != null && !sCurrent.isFinishing()) {
			top().mController.stop();
		}
		sStack.add(tmpEntry);
		sCurrent = tmpEntry.mController.get();
		return sCurrent;
	}

	static Entry top() {
		return sStack.get(sStack.size() - 1);
	}

	// moves the main looper on 20 ms at a time, starts what the app started and closes what it finished, until the condition holds
	public static Activity follow(Condition tmpCondition, long tmpMillis) throws Exception {
		Application tmpApp = RuntimeEnvironment.getApplication();
		// a minute at least: the app's own background work queues on one executor, slow on a loaded machine
		long tmpEnd = System.currentTimeMillis() + Math.max(tmpMillis, 60000);
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			boolean tmpActed = false;
			Intent tmpService = shadowOf(tmpApp).getNextStartedService();
			if (tmpService != null) {
				Class<? extends Service> tmpClass = Class.forName(tmpService.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(tmpClass, tmpService).create().startCommand(0, 1);
				tmpActed = true;
			}
			// Robolectric hands started activities back last first: start them in the order the app did
			ArrayList<ShadowActivity.IntentForResult> tmpStarted = new ArrayList<ShadowActivity.IntentForResult>();
			for (Intent tmpActivity; (tmpActivity = shadowOf(tmpApp).getNextStartedActivity()) != null; ) {
				ShadowActivity.IntentForResult tmpForResult = sCurrent != null ? shadowOf(sCurrent).getNextStartedActivityForResult() : null;
				tmpStarted.add(0, new ShadowActivity.IntentForResult(tmpActivity, tmpForResult != null ? tmpForResult.requestCode : -1, null));
			}
			for (ShadowActivity.IntentForResult tmpForResult : tmpStarted) {
				if (tmpForResult.intent.getComponent() != null && tmpForResult.intent.getComponent().getPackageName().equals(tmpApp.getPackageName())) {
					start(tmpForResult.intent, tmpForResult.requestCode);
				}
				tmpActed = true;
			}
			for (int i = sStack.size() - 1; i >= 0; i--) {
				if (sStack.get(i).mController.get().isFinishing()) {
					close(i);
					tmpActed = true;
				}
			}
			if (tmpCondition.holds()) {
				break;
			}
			if (System.currentTimeMillis() > tmpEnd) {
				throw new AssertionError("timed out on " + sCurrent);
			}
			if (!tmpActed) {
				Thread.sleep(20);
			}
		}
		// a frame more, so no traversal is left pending when a test ends on this
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return sCurrent;
	}

	// the top activity destroyed and made again from its saved state, as a rotation does
	public static Activity recreate() {
		Entry tmpEntry = top();
		Bundle tmpState = new Bundle();
		tmpEntry.mController.pause().stop().saveInstanceState(tmpState).destroy();
		tmpEntry.mController = Robolectric.buildActivity(tmpEntry.mController.get().getClass(), tmpEntry.mIntent).setup(tmpState);
		sCurrent = tmpEntry.mController.get();
		return sCurrent;
	}

	// a finished activity: destroyed, its result handed to the one below, which comes back to the front
	static void close(int tmpIndex) {
		Entry tmpEntry = sStack.remove(tmpIndex);
		Activity tmpActivity = tmpEntry.mController.get();
		tmpEntry.mController.pause().stop().destroy();
		if (tmpIndex == sStack.size() && tmpIndex > 0) {
			Entry tmpBelow = top();
			if (tmpEntry.mRequestCode >= 0) {
				shadowOf(tmpBelow.mController.get()).receiveResult(tmpEntry.mIntent, shadowOf(tmpActivity).getResultCode(),
						shadowOf(tmpActivity).getResultIntent());
			}
			tmpBelow.mController.restart().resume();
		}
		sCurrent = sStack.isEmpty() ? null : top().mController.get();
	}

	// draws the activity's window into a PNG file
	public static File snapshot(Activity tmpActivity, String tmpName) throws Exception {
		View tmpView = tmpActivity.getWindow().getDecorView();
		int tmpWidth = tmpActivity.getResources().getDisplayMetrics().widthPixels;
		int tmpHeight = tmpActivity.getResources().getDisplayMetrics().heightPixels;
		tmpView.measure(View.MeasureSpec.makeMeasureSpec(tmpWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(tmpHeight, View.MeasureSpec.EXACTLY));
		tmpView.layout(0, 0, tmpWidth, tmpHeight);
		Bitmap tmpBitmap = Bitmap.createBitmap(tmpWidth, tmpHeight, Bitmap.Config.ARGB_8888);
		tmpView.draw(new Canvas(tmpBitmap));
		File returnValue = new File("target", tmpName + ".png");
		FileOutputStream tmpOut = new FileOutputStream(returnValue);
		tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, tmpOut);
		tmpOut.close();
		return returnValue;
	}

	public interface Condition {
		boolean holds() throws Exception;
	}
}
