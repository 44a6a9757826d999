/*
 * Holds the launch helpers that the UI tests share, plus a test that starts the screen and prints
 * its title, rows, box states and any toast. deviceAudio must run before any player is created,
 * because the shadow player looks up media info when a data source is set. launch uses the
 * package's launcher intent, so the screen starts the way a user would open it. It then drains the
 * main looper, so work posted during startup has run before the caller looks.
 */
package com.midarel.docdev.whizkhalifaa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the player screen under Robolectric, the app's host here, the way the launcher does, and
 * prints what it shows. Run with: mvn -q test -Dtest=PlayerScreenStart
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenStart {

	/** The device's audio part: Robolectric decodes no audio, so each track is given a length. */
	static void deviceAudio(int lengthMs) {
		// The provider ignores the source, so every file lasts lengthMs and gets a preparation
		// delay of 0 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
	}

	static MainActivityApo launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs the activity through create, start and resume and makes it visible.
		MainActivityApo activity = Robolectric.buildActivity(MainActivityApo.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() {
		// Nothing is played here, so the length only has to exist.
		deviceAudio(500);
		MainActivityApo activity = launch();
		ListView list = activity.findViewById(R.id.listViewMain);
		System.out.println("Title: " + activity.getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		for (int id : new int[] { R.id.checkBoxReplay, R.id.checkBoxAutoplayNext }) {
			CheckBox box = activity.findViewById(id);
			System.out.println((box.isChecked() ? "[x] " : "[ ] ") + box.getText());
		}
		// Null when no toast was shown.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
