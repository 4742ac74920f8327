/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it reaches no ad server.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
