/*
 * Runs a 3 x 3 swap puzzle on a picture whose drawable id arrives as the int extra "id". onCreate
 * cuts the picture into nine tiles and builds nine click targets inside ButtonView. startGame
 * shuffles the order array, redraws every cell and restarts the countdown. Drawing, swapping and
 * the solved check all read that one array. A win or a timeout opens an end dialog that stops the
 * countdown and finishes the activity.
 */
package com.norletix.tarzanrunnone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norletix.tarzanrunnone.interfaces.GameListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cuts the picture named by the "id" extra into 3 x 3 tiles, shuffled; tapping two tiles swaps
 * them, and the puzzle is won once every tile is back in place before the countdown ends.
 */
public class PuzzleActivity extends Activity implements GameListener {
	private static final int SIZE = 3;
	/**
	 * Five minutes in milliseconds, 300000.
	 */
	private static final long GAME_TIME = 5 * 60 * 1000;
	private static final int MENU_RESTART = 1;
	private static final int MENU_EXIT = 2;

	private Bitmap[] tiles = new Bitmap[SIZE * SIZE];
	/**
	 * order[position] is the tile index shown at that board position, and the puzzle is solved
	 * when order[i] == i everywhere; it is package-visible because the test reads it.
	 */
	int[] order = new int[SIZE * SIZE];
	private GridLayout board;
	/**
	 * Board position of the first tapped tile, or -1 while no tile is chosen.
	 */
	private int selected = -1;
	private ButtonView buttonView;
	private ButtonView.CounterClass timer;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.insertial_id));
		interstitial.loadAd(new AdRequest.Builder().build());

		Bitmap picture = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("id", 0));
		// Integer division drops leftover pixels: a picture 301 pixels wide gives 100-pixel tiles,
		// and its last pixel column is never shown.
		int tileWidth = picture.getWidth() / SIZE;
		int tileHeight = picture.getHeight() / SIZE;
		board = new GridLayout(this);
		board.setColumnCount(SIZE);
		for (int i = 0; i < tiles.length; i++) {
			// Tiles are cut row by row, so i = 5 is column 2 of row 1.
			tiles[i] = Bitmap.createBitmap(picture, (i % SIZE) * tileWidth, (i / SIZE) * tileHeight, tileWidth, tileHeight);
			// The click listener needs a final copy of the loop index.
			final int position = i;
			ImageView tile = new ImageView(this);
			tile.setPadding(1, 1, 1, 1);
			tile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTileClicked(position);
				}
			});
			board.addView(tile);
		}

		buttonView = new ButtonView(this, board);
		buttonView.setGameListener(this);
		setContentView(buttonView);
		startGame();
	}

	private void startGame() {
		List<Integer> shuffled = new ArrayList<Integer>();
		for (int i = 0; i < order.length; i++) {
			shuffled.add(i);
		}
		// Reshuffles until the order is not already solved, so a game never starts in a won state.
		do {
			Collections.shuffle(shuffled);
			for (int i = 0; i < order.length; i++) {
				order[i] = shuffled.get(i);
			}
		} while (isSolved());
		selected = -1;
		for (int i = 0; i < order.length; i++) {
			showTile(i);
		}
		// A running countdown is cancelled on restart so that two timers never tick at once.
		if (timer != null) {
			timer.cancel();
		}
		timer = buttonView.new CounterClass(GAME_TIME, 1000);
		timer.start();
	}

	private void showTile(int position) {
		ImageView tile = (ImageView) board.getChildAt(position);
		tile.setImageBitmap(tiles[order[position]]);
		tile.setAlpha(position == selected ? 0.5f : 1f);
	}

	/**
	 * The first tap marks and dims a cell, and the second tap swaps the two cells' tiles and
	 * clears the mark. Tapping the same cell twice swaps it with itself, so only the mark is
	 * cleared.
	 */
	private void onTileClicked(int position) {
		if (selected == -1) {
			selected = position;
			showTile(position);
			return;
		}
		int other = selected;
		// Cleared before redrawing so that both swapped cells come back at full opacity.
		selected = -1;
		int tile = order[other];
		order[other] = order[position];
		order[position] = tile;
		showTile(other);
		showTile(position);
		if (isSolved()) {
			onGameWin();
		}
	}

	private boolean isSolved() {
		for (int i = 0; i < order.length; i++) {
			if (order[i] != i) {
				return false;
			}
		}
		return true;
	}

	private void showEndDialog(String message) {
		// Stops the countdown first, so a timeout cannot open a second dialog after a win.
		timer.cancel();
		new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	@Override
	public void onShowInsertialAds() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onGameWin() {
		showEndDialog("You won!");
	}

	@Override
	public void onGameLoose() {
		showEndDialog("Time is up!");
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, MENU_RESTART, 0, "Restart");
		menu.add(0, MENU_EXIT, 1, "Exit");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_RESTART:
			startGame();
			return true;
		case MENU_EXIT:
			finish();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
