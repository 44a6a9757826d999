/*
 * Keeps process-wide static state that the screen and PlayerServiceApo read and write directly, so
 * there is no owner object and no synchronisation. Box states and texts persist in one private
 * SharedPreferences file named after the package. Reads give defaults rather than failing: false
 * for a box and "yeni" for a text. verifyStoragePermissions asks only when write access is missing
 * and leaves the answer to the activity.
 */
package com.midarel.docdev.whizkhalifaa;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * State and settings shared by the player screen and PlayerServiceApo. Mediaisim (file names) and
 * Mediabaslik (titles) are parallel lists, filled by MainActivityApo.
 */
public class AppConstantApo {

	/**
	 * The final modifier fixes only the list reference, so callers can still add, clear or set
	 * entries, as one test does with set().
	 */
	public static final ArrayList<String> Mediaisim = new ArrayList<String>();
	public static final ArrayList<String> Mediabaslik = new ArrayList<String>();

	/** File name and title of the current track. */
	public static String aPlayUrl;
	public static String aPlayTitle;

	/**
	 * Keys under which getPref and putPref store the two box states.
	 */
	public static final String A_REPLAY_CHECKBOX = "replayCheckbox";
	public static final String A_AUTOPLAYNEXT_CHECKBOX = "autoplayNextCheckbox";

	/** Id of the playback notification. */
	public static final int not_id = 1;

	/** Nothing in the app buys ad removal, so ads stay on (unpaid). */
	public static boolean areAdsRemoved = false;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static final String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Every call looks the file up again by package name, so the file name and its mode stay the
	 * same for every key.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}

	/** A stored box state; false when nothing is stored. */
	public static boolean getPref(String key, Context context) {
		return prefs(context).getBoolean(key, false);
	}

	public static void putPref(String key, boolean value, Context context) {
		// apply() updates the in-memory values at once and writes to disk later, so a getPref that
		// follows already sees the new value.
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/** A stored text; "yeni" when nothing is stored. */
	public static String getPrefText(String key, Context context) {
		return prefs(context).getString(key, "yeni");
	}

	public static void putPrefText(String key, String value, Context context) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** Asks for the storage permissions when they are not granted yet. */
	public static void verifyStoragePermissions(Activity activity) {
		if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1 comes back with the result in the activity's
			// onRequestPermissionsResult.
			activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}
}
