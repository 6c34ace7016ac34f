/*
 * Exercises MeditationRadio. Opening it shows a loading dialog that closes whether the stream
 * prepares or fails, and then play/pause, the sleep timer, Exit and Main act on its player. A
 * subclass records which request code is finished, so ending can be shown to close the flipper
 * started with code 14. Each test opens the radio through openRadio first, since every check reads
 * the player it leaves prepared or idle.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeditationRadioTest {

	/** Records the request code that the radio asks to finish. */
	public static class Recorded extends MeditationRadio {
		int finishedRequest = -1;

		@Override
		public void finishActivity(int requestCode) {
			finishedRequest = requestCode;
			super.finishActivity(requestCode);
		}
	}

	/** Opens the radio and waits until its loading dialog closes. */
	private static Recorded openRadio(boolean streamKnown) throws InterruptedException {
		if (streamKnown) {
			// An hour-long media length lets the stream prepare; without it the player has no info
			// for the source and preparing fails, as the first test expects.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		}
		Recorded radio = Robolectric.buildActivity(Recorded.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("Loading Stream...", shadowOf((ProgressDialog) loading).getMessage().toString());
		// A real sleep gives work on other threads time to finish, then idle runs what it posted
		// to the main thread; the loop gives up after 500 × 10 ms = 5 s.
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
		return radio;
	}

	@Test
	public void loadingDialogClosesWhenStreamIsSetUpOrFails() throws Exception {
		MeditationRadio failed = openRadio(false);
		// After a failed preparation, the player stays IDLE and the play button is disabled.
		assertEquals(State.IDLE, shadowOf(failed.mp).getState());
		assertEquals("Meditation Radio is unavailable", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.findViewById(R.id.playPause).isEnabled());
		assertEquals(State.PREPARED, shadowOf(openRadio(true).mp).getState());
	}

	@Test
	public void playPauseStartsAndPausesTheStream() throws Exception {
		MeditationRadio radio = openRadio(true);
		radio.findViewById(R.id.playPause).performClick();
		assertTrue(radio.mp.isPlaying());
		assertEquals("Meditation Radio is Active", ShadowToast.getTextOfLatestToast());
		radio.findViewById(R.id.playPause).performClick();
		// A second click pauses the player rather than releasing it.
		assertEquals(State.PAUSED, shadowOf(radio.mp).getState());
		assertEquals("Meditation Radio has stopped", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sleepTimerCountsDownAndCanBeKeptOrStopped() throws Exception {
		Screens.checkSleepTimer(openRadio(true), R.id.TimerLayoutRad);
	}

	@Test
	public void sleepTimerEndEndsTheRadio() throws Exception {
		Recorded radio = openRadio(true);
		Screens.sleep(radio, 1);
		Screens.idle(300000);
		assertEnded(radio);
	}

	@Test
	public void flipThenExitEndsTheRadioAndItsFlipper() throws Exception {
		Recorded radio = openRadio(true);
		shadowOf(radio).clickMenuItem(R.id.flip);
		IntentForResult flip = shadowOf(radio).getNextStartedActivityForResult();
		assertEquals(ImageFlipper.class.getName(), flip.intent.getComponent().getClassName());
		// The radio starts the flipper with code 14, not the 12 that ChantDroid uses.
		assertEquals(14, flip.requestCode);
		assertEquals("Use 'Menu' -> 'Close' to exit this screen...", ShadowToast.getTextOfLatestToast());

		shadowOf(radio).clickMenuItem(R.id.menuexit);
		assertEnded(radio);
	}

	private static void assertEnded(Recorded radio) {
		assertTrue(radio.isFinishing());
		// Ending clears the player field, cancels the notification, resets the volume keys and
		// finishes request 14.
		assertNull(radio.mp);
		assertEquals(0, shadowOf((NotificationManager) radio.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals(AudioManager.USE_DEFAULT_STREAM_TYPE, radio.getVolumeControlStream());
		assertEquals(14, radio.finishedRequest);
	}

	@Test
	public void mainItemCancelsTimerAndReturnsToMenu() throws Exception {
		MeditationRadio radio = openRadio(true);
		Screens.sleep(radio, 1);
		shadowOf(radio).clickMenuItem(R.id.menumain);
		assertEquals("Sleep Timer Cancelled", ShadowToast.getTextOfLatestToast());
		assertNull(radio.mp);
		Screens.next(radio, MainMenu.class);
		assertTrue(radio.isFinishing());
	}
}
