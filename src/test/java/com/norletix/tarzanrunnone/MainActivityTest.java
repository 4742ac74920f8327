/*
 * Checks that MainActivity hosts MoviesFragment, offers three pictures and opens FullImageActivity
 * with the tapped picture's entry name.
 */
package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsPicturesAndAppsListAndOpensPicture() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Found in its container right after setup, because it is added when there is no saved
		// state.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MoviesFragment);

		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(3, grid.getAdapter().getCount());
		// Position 1 is the second picture, so the expected name is "puzzle_2". The view argument
		// may be null because the click listener never reads it.
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("puzzle_2", started.getStringExtra("id"));
	}
}
