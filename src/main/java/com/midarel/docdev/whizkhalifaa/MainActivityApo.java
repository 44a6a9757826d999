/*
 * Runs the screen of a music player that lists a fixed set of bundled tracks and drives playback
 * through PlayerServiceApo's shared MediaPlayer. onCreate fills two parallel lists in
 * AppConstantApo (file names in Mediaisim, display titles in Mediabaslik, same index for the same
 * track), then wires buttons, the list, the seek bar and two mutually exclusive mode checkboxes.
 * Every way of choosing a track writes aPlayTitle and aPlayUrl and then calls msPlayNewFile, which
 * starts playback, saves the choice to preferences and highlights the row. A static once-a-second
 * loop keeps the seek bar and timers in step, audio focus changes pause and resume, and banner and
 * interstitial ads are loaded along the way.
 */
package com.midarel.docdev.whizkhalifaa;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainActivityApo extends Activity implements
		AudioManager.OnAudioFocusChangeListener {

	ListView listViewMain;
	MainAdapterApo adapter;
	ImageButton msImageButtonStartPause;
	ImageButton msImageButtonPrevious;
	ImageButton msImageButtonNext;
	/**
	 * Static so the static updateMP3TimeBar can reach them without an instance; they point at the
	 * views of the most recently created instance of this screen.
	 */
	private static SeekBar seekBar_progess;
	private static Chronometer msStartChronometer, msFinishChronometer;
	private static final Handler handlerMS = new Handler();
	CheckBox checkBoxReplayMS;
	CheckBox checkBoxViewAutolayNextMS;
	CheckBox imageButtonRepeatMS;

	/**
	 * Replaced by a fresh, newly loading instance after each list tap and after each interstitial
	 * is shown.
	 */
	private InterstitialAd admobInterstitialAd;
	private AudioManager audioManagerConf;

	/**
	 * Tapping the row of the track that is playing stops it; tapping any other row, or any row
	 * while nothing plays, stops the current player and starts that track. The interstitial is
	 * reloaded on every tap, whichever branch ran.
	 */
	AdapterView.OnItemClickListener msListenerListView = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rows are matched by file name, not title: position indexes Mediaisim, which lines up
			// with the adapter's titles.
			if (PlayerServiceApo.mediaMsPlayer != null
					&& PlayerServiceApo.mediaMsPlayer.isPlaying()
					&& AppConstantApo.aPlayUrl != null
					&& AppConstantApo.aPlayUrl.equalsIgnoreCase(AppConstantApo.Mediaisim
							.get(position))) {
				stopMediaPlayer();
			} else {
				PlayerServiceApo.stopPlayer(getApplicationContext());

				AppConstantApo.aPlayTitle = parent.getItemAtPosition(position).toString();
				AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(position);
				msPlayNewFile();

				// Only a tap that starts a track counts toward the interstitial.
				checkAdsCount();
			}
			loadFullPageAds();
		}
	};

	/**
	 * When a track ends, the stored checkbox prefs pick what follows: replay restarts the same
	 * track, autoplay-next moves to the following title and wraps to the first, and with neither
	 * set a random track is chosen.
	 */
	MediaPlayer.OnCompletionListener msListenerMP3Complete = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			stopMediaPlayer();
			if (AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX,
					getApplicationContext())) {
				msPlayNewFile();
			} else {
				if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX,
						getApplicationContext())) {
					// Example with 42 titles: the current title at index 41 leaves i at 42 after
					// the i++ and break, so the size check fails and index 0 plays. A title not
					// found also ends the loop with i equal to the size and wraps to 0.
					int i = 0;
					for (i = 0; i < AppConstantApo.Mediabaslik.size(); i++) {
						if (AppConstantApo.Mediabaslik.get(i).equalsIgnoreCase(
								AppConstantApo.aPlayTitle)) {
							i++;
							break;
						}
					}

					if (i < AppConstantApo.Mediabaslik.size()) {
						AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(i);
						AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(i);
						msPlayNewFile();
					} else {
						if (AppConstantApo.Mediabaslik.size() > 0) {
							AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(0);
							AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(0);
							msPlayNewFile();
						}
					}
				} else {
					// nextInt returns a value in [0, size), so every track, including the one that
					// just ended, can be picked.
					int randomPos = new Random().nextInt(AppConstantApo.Mediaisim.size());
					AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(randomPos);
					AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(randomPos);
					msPlayNewFile();
				}
			}
		}
	};
	/**
	 * Finds the current title and steps one back. A match at index 0 gives -1, which selects the
	 * last track. When the title is not found, i keeps its default of 0 and the first track plays.
	 */
	View.OnClickListener msListenerPrevious = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int i = 0;
			for (int j = 0; j < AppConstantApo.Mediabaslik.size(); j++) {
				if (AppConstantApo.Mediabaslik.get(j).equalsIgnoreCase(
						AppConstantApo.aPlayTitle)) {
					i = j - 1;
					break;
				}
			}

			if (i >= 0 && AppConstantApo.Mediabaslik.size() > i) {
				AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(i);
				AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(i);
				msPlayNewFile();
			} else {
				AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik
						.get(AppConstantApo.Mediabaslik.size() - 1);
				AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim
						.get(AppConstantApo.Mediabaslik.size() - 1);
				msPlayNewFile();
			}
		}

	};
	/**
	 * Same search as autoplay-next in the completion listener: one past the current title,
	 * wrapping to index 0 past the end or when the title is not found.
	 */
	View.OnClickListener msListenerNext = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int i = 0;
			for (i = 0; i < AppConstantApo.Mediabaslik.size(); i++) {
				if (AppConstantApo.Mediabaslik.get(i).equalsIgnoreCase(
						AppConstantApo.aPlayTitle)) {
					i++;
					break;
				}
			}

			if (i < AppConstantApo.Mediabaslik.size()) {
				AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(i);
				AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(i);
				msPlayNewFile();
			} else {
				AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(0);
				AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(0);
				msPlayNewFile();
			}
		}
	};

	/**
	 * With a player present this toggles pause and resume; the icon, the notification and the
	 * completion listener follow the new state. With no player it starts the track in aPlayUrl.
	 */
	View.OnClickListener msListenerStartPause = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (PlayerServiceApo.mediaMsPlayer != null) {
				if (PlayerServiceApo.mediaMsPlayer.isPlaying()) {
					PlayerServiceApo.mediaMsPlayer.pause();
					msImageButtonStartPause
							.setImageResource(R.drawable.icon_play);
					close_notification();
				} else {
					PlayerServiceApo.mediaMsPlayer.start();
					msImageButtonStartPause
							.setImageResource(R.drawable.icon_pause);
					PlayerServiceApo.playerNotification(getApplicationContext());
					PlayerServiceApo.mediaMsPlayer
							.setOnCompletionListener(msListenerMP3Complete);
				}
				// Restarts the progress loop, which stops posting updates once playback stops.
				updateMP3TimeBar();
				setHighliteMS();
			} else {
				msPlayNewFile();
			}
		}
	};

	/**
	 * The seek bar's max is set to the track duration, so its progress is a position in
	 * milliseconds and passes straight to seekTo. Seeking happens only while playing; returning
	 * false lets the SeekBar handle the touch and move its thumb itself.
	 */
	View.OnTouchListener listenerTourchSeekBarProg = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (PlayerServiceApo.mediaMsPlayer != null
					&& PlayerServiceApo.mediaMsPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				PlayerServiceApo.mediaMsPlayer.seekTo(sb.getProgress());
			}
			return false;
		}
	};

	/**
	 * Replay and autoplay-next exclude each other. Unchecking the other box here fires its own
	 * listener with false, which stores false for it and paints its background black.
	 */
	CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				checkBoxViewAutolayNextMS.setChecked(false);
				AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, true,
						getApplicationContext());
			} else {
				AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false,
						getApplicationContext());
				checkBoxReplayMS.setBackgroundResource(R.color.black);
			}
		}
	};

	CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				checkBoxReplayMS.setChecked(false);
				AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true,
						getApplicationContext());
			} else {
				AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, false,
						getApplicationContext());
				checkBoxViewAutolayNextMS.setBackgroundResource(R.color.black);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		msMainDataList();

		msImageButtonStartPause = findViewById(R.id.imageButtonStartPause);
		msImageButtonNext = findViewById(R.id.imageButtonNext);
		msImageButtonPrevious = findViewById(R.id.imageButtonPrevious);

		seekBar_progess = findViewById(R.id.seekBar1_music);
		msStartChronometer = findViewById(R.id.chronometer1_start);
		msFinishChronometer = findViewById(R.id.chronometer2_finish);

		seekBar_progess.setOnTouchListener(listenerTourchSeekBarProg);
		checkBoxReplayMS = findViewById(R.id.checkBoxReplay);
		checkBoxReplayMS.setOnCheckedChangeListener(listenerCheckBoxReplay);
		checkBoxViewAutolayNextMS = findViewById(R.id.checkBoxAutoplayNext);
		checkBoxViewAutolayNextMS
				.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);

		// If both prefs are stored as true, autoplay-next wins: replay is unchecked and both prefs
		// are rewritten to match the boxes.
		try {
			if (AppConstantApo.getPref(AppConstantApo.A_REPLAY_CHECKBOX,
					getApplicationContext())) {
				checkBoxReplayMS.setChecked(true);
			}
			if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX,
					getApplicationContext())) {
				checkBoxReplayMS.setChecked(false);
				AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false,
						getApplicationContext());
				checkBoxViewAutolayNextMS.setChecked(true);
				AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true,
						getApplicationContext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		msImageButtonStartPause.setOnClickListener(msListenerStartPause);
		msImageButtonPrevious.setOnClickListener(msListenerPrevious);
		msImageButtonNext.setOnClickListener(msListenerNext);

		listViewMain = findViewById(R.id.listViewMain);
		// The adapter shows Mediabaslik, which msMainDataList filled above, so row positions line
		// up with both lists.
		adapter = new MainAdapterApo(this, AppConstantApo.Mediabaslik);
		listViewMain.setAdapter(adapter);
		listViewMain.setOnItemClickListener(msListenerListView);
		// Repeats the rule from the block above outside its try, so the prefs agree even if that
		// block threw before reaching its writes.
		if (AppConstantApo.getPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX,
				getApplicationContext())) {
			AppConstantApo.putPref(AppConstantApo.A_REPLAY_CHECKBOX, false,
					getApplicationContext());
			AppConstantApo.putPref(AppConstantApo.A_AUTOPLAYNEXT_CHECKBOX, true,
					getApplicationContext());
		}

		initAdvertConfig();
		// Counts the screen's creation as one ad event, so after it the third list tap that starts
		// a track brings the count to 4.
		checkAdsCount();

		initAudioManagerMS();

		// The last played title is stored under the package name as key by msPlayNewFile; a null
		// or the literal checked here skips the scroll and the toast.
		String lastPlayedTitle = AppConstantApo.getPrefText(getPackageName(),
				getApplicationContext());
		if (lastPlayedTitle != null
				&& !lastPlayedTitle.equalsIgnoreCase("yeni")) {

			// indexOf gives -1 for a title no longer in the list, so the scroll target becomes 0.
			final int scrollPosition = AppConstantApo.Mediabaslik.indexOf(lastPlayedTitle) + 1;

			// Posted so the scroll runs after the list has been laid out with its adapter.
			listViewMain.post(new Runnable() {
				public void run() {
					listViewMain.smoothScrollToPosition(scrollPosition);
				}
			});

			Toast.makeText(
					getApplicationContext(),
					getString(R.string.last_listened) + " " + lastPlayedTitle,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Refreshes the bar and timers whenever the screen becomes visible, since playback may have
	 * moved on while it was hidden.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// anlik timechange
		updateMP3TimeBar();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Brings the icon in line with the player, which may have changed while the screen was in
		// the background; a stopped or paused player also loses its notification.
		if (PlayerServiceApo.mediaMsPlayer != null
				&& PlayerServiceApo.mediaMsPlayer.isPlaying()) {
			msImageButtonStartPause.setImageResource(R.drawable.icon_pause);
		} else {
			msImageButtonStartPause.setImageResource(R.drawable.icon_play);
			close_notification();
		}
		setTitle(AppConstantApo.aPlayTitle);
	}

	/**
	 * Expects aPlayTitle and aPlayUrl to be set already. startPlayer reports success as a boolean;
	 * the completion listener is attached to the player object current after the call.
	 */
	private void msPlayNewFile() {
		if (PlayerServiceApo.startPlayer(getApplicationContext(), AppConstantApo.aPlayUrl)) {
			msImageButtonStartPause.setImageResource(R.drawable.icon_pause);
			PlayerServiceApo.playerNotification(getApplicationContext());
			PlayerServiceApo.mediaMsPlayer
					.setOnCompletionListener(msListenerMP3Complete);

			updateMP3TimeBar();
		} else {
			msImageButtonStartPause.setImageResource(R.drawable.icon_play);
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.fileNotFound),Toast.LENGTH_LONG)
					.show();
		}

		setTitle(AppConstantApo.aPlayTitle);
		// Both keys are written even when starting failed; onCreate reads the title key and
		// getPosition reads the file name key.
		AppConstantApo.putPrefText(getPackageName(), AppConstantApo.aPlayTitle,
				getApplicationContext());
		AppConstantApo.putPrefText("lastListenedMediaNameMS", AppConstantApo.aPlayUrl,
				getApplicationContext());
		// Must run after the save above, because getPosition looks the row up from the stored file
		// name.
		setHighliteMS();
	}

	/**
	 * Moves the list selection to the row of the last saved file name and applies the selector
	 * drawable; focus is requested from touch first so the selection shows in touch mode.
	 */
	private void setHighliteMS() {
		int position = getPosition();

		listViewMain.requestFocusFromTouch();
		listViewMain.setSelection(position);
		listViewMain.setSelector(R.drawable.selector);

		listViewMain.requestFocus();
	}

	/**
	 * Leaves the bar showing zeros when the service has cleared its player; otherwise it shows the
	 * stopped player's duration.
	 */
	private void stopMediaPlayer() {
		PlayerServiceApo.stopPlayer(getApplicationContext());
		msImageButtonStartPause.setImageResource(R.drawable.icon_play);
		close_notification();
		updateMP3TimeBar();
	}

	private void close_notification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels only the notification with the shared id that PlayerServiceApo uses for
		// playback.
		notificationManager.cancel(AppConstantApo.not_id);
	}

	/**
	 * With a player, sets the bar's max and the finish timer to the duration in milliseconds and
	 * starts the progress loop; without one, resets both timers and the bar to zero.
	 */
	public static void updateMP3TimeBar() {
		if (PlayerServiceApo.mediaMsPlayer != null) {
			int totalduration = PlayerServiceApo.mediaMsPlayer.getDuration();
			seekBar_progess.setMax(totalduration);
			msFinishChronometer.setText(PlayerServiceApo.getTimeString(totalduration));
			starPlayerProgessUpdater();
		} else {
			seekBar_progess.setProgress(0);
			msFinishChronometer.setText(PlayerServiceApo.getTimeString(0));
			msStartChronometer.setText(PlayerServiceApo.getTimeString(0));
		}
	}

	/**
	 * Each run copies the current position to the bar and start timer and posts itself again one
	 * second later on the shared main-thread handler. The chain ends on the first run that finds
	 * nothing playing, so a pause stops it and a later update starts a new one.
	 */
	private static void starPlayerProgessUpdater() {
		if (PlayerServiceApo.mediaMsPlayer != null
				&& PlayerServiceApo.mediaMsPlayer.isPlaying()) {
			int currentposition = PlayerServiceApo.mediaMsPlayer
					.getCurrentPosition();
			seekBar_progess.setProgress(currentposition);
			msStartChronometer.setText(PlayerServiceApo.getTimeString(currentposition));
			if (PlayerServiceApo.mediaMsPlayer.isPlaying()) {
				// Refresh the progress again in one second
				Runnable progressRefresh = new Runnable() {

					@Override
					public void run() {
						starPlayerProgessUpdater();
					}
				};

				handlerMS.postDelayed(progressRefresh, DateUtils.SECOND_IN_MILLIS);
			} else {
				PlayerServiceApo.mediaMsPlayer.pause();
				seekBar_progess.setProgress(0);
				msStartChronometer.setText(PlayerServiceApo.getTimeString(0));
				msFinishChronometer.setText(PlayerServiceApo.getTimeString(0));
			}
		}
	}

	private void initAdvertConfig() {
		// Initializes the ads SDK with the app id from resources, loads the banner, then the first
		// interstitial.
		MobileAds.initialize(this, getString(R.string.reklam_id));
		AdView mAdView = findViewById(R.id.adViewPlayerActivity);
		mAdView.loadAd(new AdRequest.Builder().build());

		loadFullPageAds();
	}

	private int adsCount = 0;

	/**
	 * Counts ad events only while ads are not removed. From the fourth event on, every event tries
	 * to show the interstitial, and the count resets only once one is actually shown.
	 */
	private void checkAdsCount() {
		if (!AppConstantApo.areAdsRemoved) {
			adsCount++;
			if (adsCount >= 4) {
				displayAdmobInterstitial();
			}
		}
	}

	private void loadFullPageAds() {
		try {
			// A new InterstitialAd per call; a failure here is printed and ignored, leaving the
			// previous instance in place.
			admobInterstitialAd = new InterstitialAd(MainActivityApo.this);
			admobInterstitialAd.setAdUnitId(getString(R.string.reklam_Flpg));
			admobInterstitialAd.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows nothing if the current ad has not finished loading, leaving adsCount at or above 4 so
	 * the next event tries again.
	 */
	public void displayAdmobInterstitial() {
		if (admobInterstitialAd.isLoaded()) {
			admobInterstitialAd.show();
			adsCount = 0;
			loadFullPageAds();
		}
	}


	/** Set while playback is paused because focus was lost, so that a gain resumes only that. */
	private boolean pausedForFocusLoss;

	/**
	 * Both directions go through the start/pause listener, so a resume also restores the pause
	 * icon, the notification and the completion listener just as a button press would.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Gain codes are positive and loss codes negative. A loss pauses a playing track, and the
		// next gain resumes it where it stopped; a track the user paused stays paused.
		if (focusChange > 0) {
			// resume
			if (pausedForFocusLoss && PlayerServiceApo.mediaMsPlayer != null
					&& !PlayerServiceApo.mediaMsPlayer.isPlaying()) {
				msListenerStartPause.onClick(msImageButtonStartPause);
			}
			pausedForFocusLoss = false;
		} else if (PlayerServiceApo.mediaMsPlayer != null
				&& PlayerServiceApo.mediaMsPlayer.isPlaying()) {
			pausedForFocusLoss = true;
			msListenerStartPause.onClick(msImageButtonStartPause);
		}
	}

	/**
	 * Requests lasting focus on the music stream with this activity as listener; the returned
	 * result is not checked, so playback proceeds either way.
	 */
	private void initAudioManagerMS() {
		audioManagerConf = (AudioManager) getSystemService(AUDIO_SERVICE);
		audioManagerConf.requestAudioFocus(this,
				// Use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request permanent focus.
				AudioManager.AUDIOFOCUS_GAIN);
	}

	@Override
	protected void onDestroy() {
		// Gives back the focus requested in onCreate, so the audio manager drops this screen.
		audioManagerConf.abandonAudioFocus(this);
		super.onDestroy();
	}

	/**
	 * Clears and refills both lists in matching order, so index i names the same track in each;
	 * every lookup in this screen uses one index for both, so they must stay the same length. Then
	 * it selects the starting track and asks for storage permission.
	 */
	private void msMainDataList() {
		AppConstantApo.Mediaisim.clear();
		AppConstantApo.Mediabaslik.clear();

		AppConstantApo.Mediaisim.add("a1.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a1));

		AppConstantApo.Mediaisim.add("a2.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a2));

		AppConstantApo.Mediaisim.add("a3.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a3));

		AppConstantApo.Mediaisim.add("a4.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a4));

		AppConstantApo.Mediaisim.add("a5.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a5));

		AppConstantApo.Mediaisim.add("a6.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a6));

		AppConstantApo.Mediaisim.add("a7.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a7));

		AppConstantApo.Mediaisim.add("a8.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a8));

		AppConstantApo.Mediaisim.add("a9.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a9));

		AppConstantApo.Mediaisim.add("a10.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a10));

		AppConstantApo.Mediaisim.add("a11.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a11));

		AppConstantApo.Mediaisim.add("a12.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a12));

		AppConstantApo.Mediaisim.add("a13.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a13));

		AppConstantApo.Mediaisim.add("a14.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a14));

		AppConstantApo.Mediaisim.add("a15.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a15));

		AppConstantApo.Mediaisim.add("a16.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a16));

		AppConstantApo.Mediaisim.add("a17.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a17));

		AppConstantApo.Mediaisim.add("a18.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a18));

		AppConstantApo.Mediaisim.add("a19.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a19));

		AppConstantApo.Mediaisim.add("a20.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a20));

		AppConstantApo.Mediaisim.add("a21.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a21));

		AppConstantApo.Mediaisim.add("a22.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a22));

		AppConstantApo.Mediaisim.add("a23.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a23));

		AppConstantApo.Mediaisim.add("a24.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a24));
		
		AppConstantApo.Mediaisim.add("a25.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a25));
		
		AppConstantApo.Mediaisim.add("a26.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a26));

		AppConstantApo.Mediaisim.add("a27.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a27));

		AppConstantApo.Mediaisim.add("a28.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a28));

		AppConstantApo.Mediaisim.add("a29.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a29));

		AppConstantApo.Mediaisim.add("a30.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a30));

		AppConstantApo.Mediaisim.add("a31.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a31));

		AppConstantApo.Mediaisim.add("a32.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a32));
		
		AppConstantApo.Mediaisim.add("a33.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a33));
		
		AppConstantApo.Mediaisim.add("a34.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a34));

		AppConstantApo.Mediaisim.add("a35.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a35));

		AppConstantApo.Mediaisim.add("a36.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a36));

		AppConstantApo.Mediaisim.add("a37.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a37));

		AppConstantApo.Mediaisim.add("a38.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a38));

		AppConstantApo.Mediaisim.add("a39.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a39));
		
		AppConstantApo.Mediaisim.add("a40.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a40));
		
		AppConstantApo.Mediaisim.add("a41.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a41));
		
		AppConstantApo.Mediaisim.add("a42.mp3");
		AppConstantApo.Mediabaslik.add(getString(R.string.a42));
		
		
		mediaPosition();
		
		AppConstantApo.verifyStoragePermissions(this);
	}
	
	/**
	 * Stops any player left from before, then sets the current track to the last listened one, or
	 * to the first track when nothing valid was saved.
	 */
	private void mediaPosition(){
		PlayerServiceApo.stopPlayer(getApplicationContext());

		int MsPos = getPosition();
		AppConstantApo.aPlayTitle = AppConstantApo.Mediabaslik.get(MsPos);
		AppConstantApo.aPlayUrl = AppConstantApo.Mediaisim.get(MsPos);
	}
	
	/**
	 * Finds the saved file name in Mediaisim; a missing or unknown name gives -1 from indexOf,
	 * which becomes 0, the first track.
	 */
	private int getPosition() {
		int pos = AppConstantApo.Mediaisim.indexOf(AppConstantApo.getPrefText(
				"lastListenedMediaNameMS", getApplicationContext()));
		if (pos < 0) {
			pos = 0;
		}
		return pos;
	}
}
