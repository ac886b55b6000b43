package com.sj.jeondangi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The start command (README): the app's launcher under Robolectric on the stand-in, its first screen saved as target/start.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity tmpScreen = AppRun.launch();
		// lets the leaflet pages load before the picture is taken
		long tmpUntil = System.currentTimeMillis() + 3000;
		AppRun.follow(() -> System.currentTimeMillis() > tmpUntil, 10000);
		System.out.println("shown: " + tmpScreen.getClass().getName() + ", saved: " + AppRun.snapshot(tmpScreen, "start"));
	}
}
