/*
 * Owns the one static MediaPlayer for tracks bundled as app assets, plus the playback
 * notification. startPlayer always releases any earlier player first, so at most one player
 * exists. Any IOException leaves mediaMsPlayer null, which the rest of the app reads as nothing
 * loaded. playerNotification takes its text from AppConstantApo.aPlayTitle, so that title must be
 * set before the call.
 */
package com.midarel.docdev.whizkhalifaa;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays the bundled tracks. The player is static so that it outlives the screen; null means
 * nothing is loaded.
 */
public class PlayerServiceApo {

	public static MediaPlayer mediaMsPlayer;

	private static final String CHANNEL_ID = "player";

	/**
	 * Releases any current player, then plays the bundled file. Returns false, with no player
	 * left, when the file can't be played.
	 */
	public static boolean startPlayer(Context context, String file) {
		stopPlayer(context);
		// openFd on a file that is not among the assets throws FileNotFoundException, an
		// IOException, so the catch below handles it.
		try (AssetFileDescriptor afd = context.getAssets().openFd(file)) {
			mediaMsPlayer = new MediaPlayer();
			mediaMsPlayer.setDataSource(afd);
			mediaMsPlayer.prepare();
			mediaMsPlayer.start();
			return true;
		} catch (IOException e) {
			// Releases a player that was created before setDataSource or prepare failed, so no
			// half-built player stays behind.
			stopPlayer(context);
			return false;
		}
	}

	/** Stops and releases the player; release also ends playback. */
	public static void stopPlayer(Context context) {
		if (mediaMsPlayer != null) {
			mediaMsPlayer.release();
			mediaMsPlayer = null;
		}
	}

	/** Shows the current title; a tap brings the player screen back. */
	public static void playerNotification(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists doesn't add a second one, so every
		// notification can run this step.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));

		Intent intent = new Intent(context, MainActivityApo.class)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon_play)
				.setContentTitle(AppConstantApo.aPlayTitle)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_IMMUTABLE))
				.build();
		// Every call uses the fixed id 1, so a new title replaces the earlier notification rather
		// than stacking a second one.
		manager.notify(AppConstantApo.not_id, notification);
	}

	/** Milliseconds as mm:ss. */
	public static String getTimeString(int millis) {
		// Integer division drops the rest: 65999 ms gives 65 s and then "01:05", and 999 ms gives
		// "00:00". Minutes are not capped, so 3600000 ms gives "60:00".
		int seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
