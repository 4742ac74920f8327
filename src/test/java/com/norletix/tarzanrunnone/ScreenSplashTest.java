/*
 * Checks that the launcher intent opens ScreenSplash and that its start button stays invisible
 * until 3 seconds have passed. Once visible, the button opens MainActivity and finishes the
 * splash.
 */
package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSplashTest {

	@Test
	public void launcherStartsSplashWhoseButtonAppearsAfterDelayAndOpensMainScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Resolved from the manifest's launcher entry, so this checks which activity starts the
		// app.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ScreenSplash.class.getName(), launch.getComponent().getClassName());
		ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class, launch).setup().get();
		View btnStart = splash.findViewById(R.id.btnStart);
		assertEquals(View.INVISIBLE, btnStart.getVisibility());

		// Three seconds of main-looper time is enough for the delayed reveal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.VISIBLE, btnStart.getVisibility());

		btnStart.performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Builds MainActivity from the started intent to show that this intent brings it up
		// without failing.
		Robolectric.buildActivity(MainActivity.class, started).setup();
	}
}
