/*
 * Checks that FullImageActivity turns the picture name it receives into a drawable id. The image
 * must show that drawable and a banner ad view must be added. The play button must hand the same
 * id, as an int extra, to PuzzleActivity, and the back button must finish the screen.
 */
package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

	@Test
	public void showsNamedPictureAndPlaysOrGoesBack() {
		// The name is sent as a string, as MainActivity does; the puzzle receives it back as an
		// int resource id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("id", "puzzle_2");
		FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();

		ImageView image = (ImageView) activity.findViewById(R.id.full_image_view);
		assertEquals(R.drawable.puzzle_2, shadowOf(image.getDrawable()).getCreatedFromResId());
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.bannerAdContainer_si);
		assertTrue(banner.getChildAt(0) instanceof PublisherAdView);

		activity.findViewById(R.id.playGame).performClick();
		// Returns the intent recorded by the click; no new screen is actually launched.
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(R.drawable.puzzle_2, play.getIntExtra("id", 0));

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
