/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it reaches no ad server.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
