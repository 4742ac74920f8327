package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenSplashTest {

	@Test
	public void startButtonAppearsAfterDelayAndOpensMainScreen() {
		ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
		View btnStart = splash.findViewById(R.id.btnStart);
		assertEquals(View.INVISIBLE, btnStart.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.VISIBLE, btnStart.getVisibility());

		btnStart.performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
