/*
 * Drives the player screen end to end under Robolectric. Each test launches it the way the
 * launcher does and acts through views, the audio-focus listener or the main-looper clock. It then
 * checks that the static state in AppConstantApo and PlayerServiceApo, the stored preferences, the
 * notification and the ad log all agree. Every track lasts LENGTH_MS, so advancing the clock past
 * that length reaches a track's end. Helpers drain the main looper after each action, so work
 * posted by a click is done before the asserts run.
 */
package com.midarel.docdev.whizkhalifaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityApoTest {

	private static final int LENGTH_MS = 5000;

	private MainActivityApo activity;

	@Before
	public void setUp() {
		// The player field is static, so it is cleared here; otherwise a player from an earlier
		// test could show up.
		PlayerServiceApo.mediaMsPlayer = null;
		// Must run before any player is created, because the shadow player looks up a track's
		// length when its data source is set.
		PlayerScreenStart.deviceAudio(LENGTH_MS);
	}

	private void open() {
		activity = PlayerScreenStart.launch();
	}

	private ListView list() {
		return activity.findViewById(R.id.listViewMain);
	}

	private void tapRow(int position) {
		shadowOf(list()).performItemClick(position);
		// A zero duration runs only the tasks that are already due, without moving the clock.
		idle(Duration.ZERO);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(Duration.ZERO);
	}

	private void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	private int startPauseIcon() {
		ImageButton button = activity.findViewById(R.id.imageButtonStartPause);
		// Compares resource ids, so a play or pause icon is identified by the drawable it was
		// created from.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	private Notification notification() {
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		// Null when no notification with not_id is posted; several tests rely on that.
		return shadowOf(manager).getNotification(AppConstantApo.not_id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean checked(int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}

	/**
	 * Checks that the player, the shared fields, the screen title, the icon and the notification
	 * all point at the same track.
	 */
	private void assertPlaying(String title, String file) {
		assertTrue(PlayerServiceApo.mediaMsPlayer.isPlaying());
		assertEquals(title, AppConstantApo.aPlayTitle);
		assertEquals(file, AppConstantApo.aPlayUrl);
		assertEquals(title, activity.getTitle().toString());
		assertEquals(R.drawable.icon_pause, startPauseIcon());
		assertEquals(title, notification().extras.getString(Notification.EXTRA_TITLE));
	}

	private boolean logged(String text) {
		// Matches on a prefix because the interstitial stub appends the ad unit id to its log
		// message.
		return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith(text));
	}

	@Test
	public void opensWithRowsStoredStateAndRequests() {
		AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, true, RuntimeEnvironment.getApplication());
		AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true, RuntimeEnvironment.getApplication());
		AppConstantApo.putPrefText(RuntimeEnvironment.getApplication().getPackageName(), "Track 5",
				RuntimeEnvironment.getApplication());
		AppConstantApo.putPrefText("lastListenedMediaNameMS", "a5.mp3", RuntimeEnvironment.getApplication());
		open();

		// Row i shows "Track i+1", and other tests show that it plays "a(i+1).mp3": for example
		// row 2 gives Track 3 and a3.mp3.
		assertEquals(42, list().getCount());
		assertEquals("Track 1", list().getItemAtPosition(0));
		assertEquals("Track 42", list().getItemAtPosition(41));
		assertEquals("Track 5", activity.getTitle().toString());
		assertTrue(checked(R.id.checkBoxAutoplayNext));
		// Both boxes were stored as ticked, yet only autoplay comes up ticked and the stored
		// replay value turns false, so the screen never starts with both on.
		assertFalse(checked(R.id.checkBoxReplay));
		assertFalse(AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, activity));
		assertEquals("Last listened: Track 5", ShadowToast.getTextOfLatestToast());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
		ShadowAudioManager audio = shadowOf(activity.getSystemService(AudioManager.class));
		assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.getLastAudioFocusRequest().durationHint);
		assertTrue(logged("banner ad loaded"));
		// Launching plays nothing; a player exists only after the user acts.
		assertNull(PlayerServiceApo.mediaMsPlayer);
	}

	@Test
	public void rowTapPlaysAndTappingItAgainStops() {
		open();
		// With no stored last track, launching shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		tapRow(2);
		assertPlaying("Track 3", "a3.mp3");
		assertEquals("Track 3", AppConstantApo.getPrefText(activity.getPackageName(), activity));
		// These two stored values are what the next launch reads for its title and its "Last
		// listened" toast.
		assertEquals("a3.mp3", AppConstantApo.getPrefText("lastListenedMediaNameMS", activity));
		assertEquals(2, list().getSelectedItemPosition());

		// Tapping the row that is playing releases the player, removes the notification and resets
		// the finish label.
		tapRow(2);
		assertNull(PlayerServiceApo.mediaMsPlayer);
		assertEquals(R.drawable.icon_play, startPauseIcon());
		assertNull(notification());
		assertEquals("00:00", text(R.id.chronometer2_finish));
	}

	@Test
	public void missingTrackShowsFileNotFound() {
		open();
		// Row 0 now names an asset that doesn't exist, so startPlayer returns false and the screen
		// shows a toast in place of playing.
		AppConstantApo.Mediaisim.set(0, "missing.mp3");
		tapRow(0);
		assertEquals("File not found", ShadowToast.getTextOfLatestToast());
		assertNull(PlayerServiceApo.mediaMsPlayer);
		assertEquals(R.drawable.icon_play, startPauseIcon());
	}

	@Test
	public void startPausePlaysPausesAndResumes() {
		open();
		// With no track chosen yet, start/pause begins at row 0.
		click(R.id.imageButtonStartPause);
		assertPlaying("Track 1", "a1.mp3");

		click(R.id.imageButtonStartPause);
		// Pausing keeps the player object, unlike stopping, but still removes the notification.
		assertFalse(PlayerServiceApo.mediaMsPlayer.isPlaying());
		assertEquals(R.drawable.icon_play, startPauseIcon());
		assertNull(notification());

		click(R.id.imageButtonStartPause);
		assertPlaying("Track 1", "a1.mp3");
	}

	@Test
	public void previousAndNextWrapAround() {
		open();
		// Previous before any track wraps to the last row, 41, and next from row 41 wraps to row
		// 0.
		click(R.id.imageButtonPrevious);
		assertPlaying("Track 42", "a42.mp3");
		click(R.id.imageButtonNext);
		assertPlaying("Track 1", "a1.mp3");
		click(R.id.imageButtonNext);
		assertPlaying("Track 2", "a2.mp3");
	}

	@Test
	public void progressShowsPositionAndTouchSeeks() {
		open();
		tapRow(0);
		idle(Duration.ofMillis(2500));
		SeekBar bar = activity.findViewById(R.id.seekBar1_music);
		assertEquals(LENGTH_MS, bar.getMax());
		// A delta of 400 accepts a progress from 1600 to 2400 after 2500 ms of clock time, so the
		// bar need not match the clock exactly.
		assertEquals(2000, bar.getProgress(), 400);
		assertEquals(PlayerServiceApo.getTimeString(bar.getProgress()), text(R.id.chronometer1_start));
		// LENGTH_MS of 5000 formatted by getTimeString.
		assertEquals("00:05", text(R.id.chronometer2_finish));

		bar.setProgress(4000);
		long now = SystemClock.uptimeMillis();
		// setProgress alone doesn't seek; the seek happens only after a touch-down reaches the
		// bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle(Duration.ZERO);
		assertEquals(4000, PlayerServiceApo.mediaMsPlayer.getCurrentPosition());
	}

	@Test
	public void boxesExcludeEachOtherAndSurviveARestart() {
		open();
		click(R.id.checkBoxReplay);
		assertTrue(checked(R.id.checkBoxReplay));
		click(R.id.checkBoxAutoplayNext);
		// Ticking autoplay unticks replay, and the change is stored, not only shown on screen.
		assertFalse(checked(R.id.checkBoxReplay));
		assertFalse(AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX, activity));
		assertTrue(AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, activity));

		// A second launch reads the stored states back.
		open();
		assertTrue(checked(R.id.checkBoxAutoplayNext));
		assertFalse(checked(R.id.checkBoxReplay));
	}

	@Test
	public void trackEndReplaysPlaysNextOrPicksARow() {
		open();
		click(R.id.checkBoxReplay);
		tapRow(4);
		MediaPlayer first = PlayerServiceApo.mediaMsPlayer;
		idle(Duration.ofMillis(LENGTH_MS + 100));
		// With replay on, the same track restarts on a new MediaPlayer object rather than on the
		// old one.
		assertNotSame(first, PlayerServiceApo.mediaMsPlayer);
		assertPlaying("Track 5", "a5.mp3");

		click(R.id.checkBoxAutoplayNext);
		// Row 41 is the last row, so at its end autoplay wraps to row 0 and then goes on to row 1.
		tapRow(41);
		idle(Duration.ofMillis(LENGTH_MS + 100));
		assertPlaying("Track 1", "a1.mp3");
		idle(Duration.ofMillis(LENGTH_MS + 100));
		assertPlaying("Track 2", "a2.mp3");

		// This unticks autoplay, so neither box is on. The track that plays next isn't a fixed
		// row, so its title is looked up from its file.
		click(R.id.checkBoxAutoplayNext);
		first = PlayerServiceApo.mediaMsPlayer;
		idle(Duration.ofMillis(LENGTH_MS + 100));
		assertNotSame(first, PlayerServiceApo.mediaMsPlayer);
		int row = AppConstantApo.Mediaisim.indexOf(AppConstantApo.aPlayUrl);
		assertPlaying(AppConstantApo.Mediabaslik.get(row), AppConstantApo.aPlayUrl);
	}

	@Test
	public void interstitialShowsOnTheFourthCount() {
		open();
		tapRow(0);
		tapRow(1);
		// After two row taps no interstitial has been shown; the third tap shows one.
		assertFalse(logged("interstitial shown"));
		tapRow(2);
		assertTrue(logged("interstitial shown"));
	}

	@Test
	public void focusLossPausesGainResumesAndDestroyGivesFocusBack() {
		open();
		tapRow(2);
		// Playing 2000 ms before the focus loss makes the check below (position at least 1500)
		// prove that playback resumed rather than restarted.
		idle(Duration.ofMillis(2000));
		ShadowAudioManager audio = shadowOf(activity.getSystemService(AudioManager.class));
		AudioManager.OnAudioFocusChangeListener listener = audio.getLastAudioFocusRequest().listener;
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(PlayerServiceApo.mediaMsPlayer.isPlaying());
		assertEquals(R.drawable.icon_play, startPauseIcon());
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertPlaying("Track 3", "a3.mp3");
		assertTrue(PlayerServiceApo.mediaMsPlayer.getCurrentPosition() >= 1500);

		click(R.id.imageButtonStartPause);
		// After the user has paused, regaining focus doesn't resume playback.
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(PlayerServiceApo.mediaMsPlayer.isPlaying());

		// A separate screen is built and destroyed; it must give up focus with itself as the
		// listener.
		ActivityController<MainActivityApo> screen = Robolectric.buildActivity(MainActivityApo.class).setup();
		screen.destroy();
		assertSame(screen.get(), shadowOf(screen.get().getSystemService(AudioManager.class))
				.getLastAbandonedAudioFocusListener());
	}

	@Test
	public void timeStringIsMinutesAndSeconds() {
		// 999 ms is cut down to 0 s.
		assertEquals("00:00", PlayerServiceApo.getTimeString(999));
		assertEquals("01:05", PlayerServiceApo.getTimeString(65000));
		assertEquals("12:34", PlayerServiceApo.getTimeString(754000));
	}
}
