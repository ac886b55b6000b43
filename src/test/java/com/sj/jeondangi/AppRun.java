package com.sj.jeondangi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import standin.BackendStandIn;

// Runs the app under Robolectric as Android would: each activity or service the app starts is built and started.
public class AppRun {

	public static Activity sCurrent = null;

	// starts the stand-in and the manifest's launcher, then follows the app until a screen other than the launcher shows
	public static Activity launch() throws Exception {
		BackendStandIn.start();
		Application tmpApp = RuntimeEnvironment.getApplication();
		Intent tmpIntent = tmpApp.getPackageManager().getLaunchIntentForPackage(tmpApp.getPackageName());
		Activity tmpLauncher = start(tmpIntent);
		return follow(() -> sCurrent != tmpLauncher, 20000);
	}

	// builds the activity an intent names and makes it the current one
	public static Activity start(Intent tmpIntent) throws Exception {
		Class<? extends Activity> tmpClass = Class.forName(tmpIntent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> tmpController = Robolectric.buildActivity(tmpClass, tmpIntent).setup();
		sCurrent = tmpController.get();
		return sCurrent;
	}

	// idles the main looper and starts what the app started, until the condition holds or the time is up
	public static Activity follow(Condition tmpCondition, long tmpMillis) throws Exception {
		Application tmpApp = RuntimeEnvironment.getApplication();
		long tmpEnd = System.currentTimeMillis() + tmpMillis;
		while (!tmpCondition.holds()) {
			if (System.currentTimeMillis() > tmpEnd) {
				throw new AssertionError("timed out on " + sCurrent);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Intent tmpService = shadowOf(tmpApp).getNextStartedService();
			if (tmpService != null) {
				Class<? extends Service> tmpClass = Class.forName(tmpService.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(tmpClass, tmpService).create().startCommand(0, 1);
			}
			Intent tmpActivity = shadowOf(tmpApp).getNextStartedActivity();
			if (tmpActivity != null && tmpActivity.getComponent() != null) {
				start(tmpActivity);
			} else if (tmpService == null) {
				Thread.sleep(20);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return sCurrent;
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
