// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner slot: an empty view that logs what it is asked for. */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs here; the real AdView fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "banner ad loaded");
	}
}
