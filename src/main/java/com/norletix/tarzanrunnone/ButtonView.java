/*
 * Builds the puzzle screen inside a FrameLayout: a RelativeLayout root holds a white vertical
 * column (a top strip with a timer text and, on some devices, a menu button, then the caller's
 * content view) plus a banner ad container pinned to the bottom. The inner CounterClass drives the
 * countdown, writing the remaining time into txtTimer and asking for interstitial ads at set
 * minute marks. When the timer runs out it reports a loss. Ad and loss events go through the
 * GameListener set by setGameListener, and they are dropped silently while no listener is set.
 */
package com.norletix.tarzanrunnone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norletix.tarzanrunnone.interfaces.GameListener;

import java.util.concurrent.TimeUnit;

public class ButtonView extends FrameLayout {

	/**
	 * Written on every tick of CounterClass, so it must be created in the constructor before any
	 * timer is started.
	 */
	TextView txtTimer;
	private View contentView;
	
	/**
	 * Stays null until setGameListener is called; onGameLoose and showInsertialAds check for null,
	 * so events that arrive earlier are lost.
	 */
	private GameListener gameListener;
	
	public void setGameListener(GameListener gameListener){
		this.gameListener = gameListener;
	} 
	
	private void onGameLoose(){
		if(gameListener != null){
			gameListener.onGameLoose();
		}
		
	}
	private void showInsertialAds(){
		if(gameListener != null){
			gameListener.onShowInsertialAds();
		}
	}
	
	public void showAd() {
		showInsertialAds();
	}
	
	public void onTimeUp(){
		onGameLoose();
	}
		
	/**
	 * The context must be a PuzzleActivity because the menu button registers itself for that
	 * activity's context menu and opens it.
	 */
	public ButtonView(final PuzzleActivity context, View contentView) {
		super(context); 
		this.contentView = contentView;
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// The top strip takes one twelfth of the screen height, and the timer and menu button are
		// half of that, offset by a quarter. For example, on a 1920 px tall screen the strip is
		// 160 px, and each control is 80 px tall with a 40 px top margin, which centres it in the
		// strip.
		int height = (displaymetrics.heightPixels / 12);
		int width = (displaymetrics.widthPixels);

		System.out.println("Height is : " + height);
		System.out.println("Width is : " + width);

		// Root layout that also holds the banner at the bottom
		RelativeLayout RelToBannerAd = new RelativeLayout(context);
		RelToBannerAd.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(RelToBannerAd);

		LinearLayout outerLayout = new LinearLayout(context);
		outerLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.setBackgroundColor(Color.WHITE);
		RelToBannerAd.addView(outerLayout);

		final FrameLayout fmLayout = new FrameLayout(context);
		fmLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		outerLayout.addView(fmLayout);

		// Adding top strip image
		ImageView topBar = new ImageView(context);
		topBar.setImageResource(R.drawable.top_strip);
		FrameLayout.LayoutParams toplayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height);
		toplayoutParams.gravity = Gravity.FILL_HORIZONTAL;
		topBar.setLayoutParams(toplayoutParams);
		fmLayout.addView(topBar);

		txtTimer = new TextView(context);
		FrameLayout.LayoutParams timerLP = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, height / 2);
		timerLP.gravity = Gravity.CENTER_VERTICAL;
		timerLP.gravity = Gravity.LEFT;
		timerLP.setMargins(15, height / 4, 0, 0);
		txtTimer.setTextSize(20);
		txtTimer.setTextColor(getResources().getColor(R.color.white));
		txtTimer.setLayoutParams(timerLP);
		fmLayout.addView(txtTimer);
		// The on-screen menu button is added only when hasPermanentMenuKey returns false.
		if (!hasPermanentMenuKey()) {
			final ImageView btnMenu = new ImageView(context);
			btnMenu.setImageResource(R.drawable.more_icon);
			FrameLayout.LayoutParams btnOptionsLP = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, height / 2);
			btnOptionsLP.gravity = Gravity.CENTER_VERTICAL;
			btnOptionsLP.gravity = Gravity.RIGHT;
			btnOptionsLP.setMargins(0, height / 4, 15, 0);
			btnMenu.setLayoutParams(btnOptionsLP);
			btnMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.openContextMenu(btnMenu);
				}
			});
			// Registering for a context menu is what makes the openContextMenu call in the click
			// handler show anything.
			context.registerForContextMenu(btnMenu);
			fmLayout.addView(btnMenu);
		}

		LinearLayout InnerLayout = new LinearLayout(context);
		FrameLayout.LayoutParams gameLayout = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		gameLayout.setMargins(5, 10, 5, 10);
		InnerLayout.setLayoutParams(gameLayout);
		InnerLayout.setOrientation(LinearLayout.VERTICAL);
		InnerLayout.setGravity(Gravity.CENTER_VERTICAL);
		InnerLayout.setBackgroundColor(
                getResources().getColor(R.color.white));
		outerLayout.addView(InnerLayout);
		// Replaces any layout params the content view had, so it fills the width and wraps its
		// height inside the white inner column.
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		InnerLayout.addView(contentView);

		final RelativeLayout adLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams adLayoutLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the ad container to the bottom of the root RelativeLayout so the banner sits below
		// the game column.
		adLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLayout.setLayoutParams(adLayoutLP);
		// The id 2 is used by findViewById below. The container has to be added to this view
		// before that lookup runs, or the lookup finds nothing.
		adLayout.setId(2);
		RelToBannerAd.addView(adLayout);

		PublisherAdView ad = new PublisherAdView(context);
		FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ad.setLayoutParams(adLP);
		ad.setAdSizes(AdSize.SMART_BANNER);
		ad.setAdUnitId(getResources().getString(R.string.banner_id));
		ad.setId(1);
		// The banner is built and loaded inside a try block, so any failure is only printed and
		// the puzzle screen is still built.
		try {
			RelativeLayout layout = (RelativeLayout)findViewById(2);
			PublisherAdView adView = new PublisherAdView(context);
			adView.setAdUnitId(context.getString(R.string.banner_id));
			adView.setAdSizes(AdSize.SMART_BANNER);
			layout.addView(adView);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns true only on API levels below Honeycomb. On every later level it returns false, so
	 * the on-screen menu button is shown.
	 */
	private boolean hasPermanentMenuKey() {
		boolean hasMenu = false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			hasMenu = true;
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		}

		return hasMenu;
	}

	public View getContentView() {
		return contentView;
	}
	
	/**
	 * Declared as an inner class so its callbacks can reach the outer view's timer text, onTimeUp
	 * and showAd.
	 */
	@SuppressLint("NewApi")
	public class CounterClass extends CountDownTimer {

		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			onTimeUp();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows minutes within the current hour and seconds within the current minute. For
			// example, 125000 ms gives toMinutes 2 minus 0 hours, which is 2, and toSeconds 125
			// minus 120, which is 5, so the text is "02:05".
			String hms = String.format(
					"%02d:%02d",
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
							- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
									.toHours(millisUntilFinished)),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(millisUntilFinished)));
			// Show an interstitial at each full minute mark
			if (hms.equals("02:00") || hms.equals("01:00") || hms.equals("03:00") || hms.equals("04:00")) {
				// The check compares the formatted text, so a mark fires only when some tick lands
				// inside that second of remaining time. Four marks are checked, 01:00 through
				// 04:00.
				showAd();
			}
			txtTimer.setText(hms);

		}

	}
	
	

}
