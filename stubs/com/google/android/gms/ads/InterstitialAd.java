// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-page ad: counts as loaded once an ad was asked for, and logs when it is shown. */
public final class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Counts as loaded at once here; the real SDK loads over the network asynchronously.
		loaded = true;
		Log.i(MobileAds.TAG, "interstitial loaded: " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(MobileAds.TAG, "interstitial shown: " + adUnitId);
	}
}
