/*
 * Drives PuzzleActivity on the first picture through a win, a timeout and the menu. The main
 * looper's clock is advanced by hand, so the five-minute countdown runs in test time. ButtonView
 * is the activity's content view, and its timer text is read to follow the countdown.
 */
package com.norletix.tarzanrunnone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
	private PuzzleActivity activity;
	private ButtonView buttonView;

	@Before
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class).putExtra("id", R.drawable.puzzle_1);
		activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
		buttonView = (ButtonView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private boolean inOrder() {
		return Arrays.equals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, activity.order);
	}

	private String timerText() {
		return buttonView.txtTimer.getText().toString();
	}

	private static String endMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void swappingTilesIntoOrderWinsAndStopsCountdown() {
		ViewGroup board = (ViewGroup) buttonView.getContentView();
		assertEquals(9, board.getChildCount());
		for (int i = 0; i < 9; i++) {
			assertNotNull(((ImageView) board.getChildAt(i)).getDrawable());
		}
		assertFalse(inOrder());
		String shown = timerText();
		// The countdown has only just started, so the minutes read 04 or 05.
		assertTrue(shown.matches("0[45]:[0-5][0-9]"));

		// Sorts the board by taps, one position at a time. Positions before i already hold their
		// tiles, so tile i sits at some j >= i and one swap puts it home. For example, order
		// {2,0,1,...} swaps positions 0 and 1, then 1 and 2.
		for (int i = 0; i < 9; i++) {
			int j = i;
			while (activity.order[j] != i) {
				j++;
			}
			if (j != i) {
				board.getChildAt(i).performClick();
				board.getChildAt(j).performClick();
			}
		}
		assertTrue(inOrder());
		assertEquals("You won!", endMessage());
		// Five seconds later the text is unchanged, which shows that the win stopped the
		// countdown.
		idle(5000);
		assertEquals(shown, timerText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void countdownShowsMinutesAndSecondsAndEndsInLoss() {
		// This counter is never started and serves only to call onTick directly; the game's own
		// timer keeps running.
		ButtonView.CounterClass counter = buttonView.new CounterClass(1000, 1000);
		// 125000 ms is 2 minutes 5 seconds, shown as 02:05.
		counter.onTick(125000);
		assertEquals("02:05", timerText());
		// 3725000 ms is 1 hour 2 minutes 5 seconds; the hour is dropped, so the text again reads
		// 02:05.
		counter.onTick(3725000);
		assertEquals("02:05", timerText());
		// The game's timer started at setup: nothing has ended at 299 s, and the loss dialog
		// appears at 300 s.
		idle(299000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(1000);
		assertEquals("Time is up!", endMessage());
	}

	@Test
	public void menuRestartsOrExits() {
		idle(10000);
		ImageView menuIcon = (ImageView) ((ViewGroup) buttonView.txtTimer.getParent()).getChildAt(2);
		menuIcon.performClick();
		idle(0);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, menu.getListView().getAdapter().getCount());
		assertEquals("Restart", menu.getListView().getAdapter().getItem(0).toString());
		assertEquals("Exit", menu.getListView().getAdapter().getItem(1).toString());
		shadowOf(menu.getListView()).performItemClick(0);
		idle(0);
		// After Restart the tiles are reshuffled and the countdown reads 05:00 again, although 10
		// s had already passed.
		assertFalse(inOrder());
		assertEquals("05:00", timerText());
		// The old timer would have ended 290 s after the restart. After 295 s no end dialog has
		// replaced the menu, so the old timer was cancelled and the new one has not yet run out.
		idle(295000);
		assertSame(menu, ShadowAlertDialog.getLatestAlertDialog());

		menuIcon.performClick();
		idle(0);
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
		idle(0);
		assertTrue(activity.isFinishing());
	}
}
