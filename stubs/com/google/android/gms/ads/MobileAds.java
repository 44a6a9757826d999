// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

	static final String TAG = "Ads";

	private MobileAds() {
	}

	public static void initialize(Context context, String appId) {
		Log.i(TAG, "initialized: " + appId);
	}
}
