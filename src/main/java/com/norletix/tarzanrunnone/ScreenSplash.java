/*
 * Splash screen with a start button that becomes visible after SPLASH_TIME_OUT milliseconds. An
 * interstitial ad starts loading in onCreate. If the ad has loaded when start is pressed, it is
 * shown, and MainActivity opens only when the ad is closed. Otherwise MainActivity opens at once.
 * Either way the splash activity finishes.
 */
package com.norletix.tarzanrunnone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ScreenSplash extends Activity {
	private static int SPLASH_TIME_OUT = 3000;
	private InterstitialAd interstitial;
	/**
	 * Set to 1 only when the start button shows the interstitial, so onAdClosed moves on to
	 * MainActivity only after an ad the user launched from that button.
	 */
	private int checkButton = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_splash);
		final Button btnStart = (Button) findViewById(R.id.btnStart);
		interstitial = new InterstitialAd(this);

		// Sets the ad unit ID.
		interstitial.setAdUnitId(getString(R.string.insertial_id));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				if (checkButton == 1) {
					Intent intent= new Intent(getApplicationContext(),MainActivity.class);
					startActivity(intent);
					ScreenSplash.this.finish();
				}
			}
		});
		btnStart.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v) {
				// If the ad is not ready yet, the user is not kept waiting: navigation happens
				// directly and the ad is skipped.
				if (interstitial.isLoaded()) {
					checkButton = 1;
					interstitial.show();
				} else {
					Intent i = new Intent(ScreenSplash.this, MainActivity.class);

					startActivity(i);

					// close this activity

					finish();

				}
			}
		});

		/*
		 * Reveal the start button once the splash delay has passed.
		 */

		Handler h = new Handler();
		// After 3000 ms the start button is made visible. The ad has been loading since onCreate,
		// so it has that much time to become ready.
		h.postDelayed(new Runnable() {
			@Override
			public void run() {

				btnStart.setVisibility(View.VISIBLE);
				
				

			}
		}, SPLASH_TIME_OUT);

	}
}
