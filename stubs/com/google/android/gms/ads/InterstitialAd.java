/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it reaches no ad server.
 * The ad counts as loaded once loadAd was called; show() has nothing to display, so it reports
 * the ad closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
