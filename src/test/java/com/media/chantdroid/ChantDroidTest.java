/*
 * Drives ChantDroid, the sound-machine screen, through Robolectric as a user would. Four toggle
 * buttons start and release sound players, the background glow follows the sounds that are on, and
 * the sleep timer, Exit and Main items end the screen. A subclass records which request code the
 * screen finishes, so the tests can check that ending also closes the image flipper it opened.
 * Every click goes through Screens, whose short idles let posted work run before the assertions.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChantDroidTest {

	/** Records the request code that the app asks to finish. */
	public static class Recorded extends ChantDroid {
		/**
		 * Stays -1 until finishActivity is called; assertEnded expects 12, the code used to start
		 * ImageFlipper.
		 */
		int finishedRequest = -1;

		@Override
		public void finishActivity(int requestCode) {
			finishedRequest = requestCode;
			super.finishActivity(requestCode);
		}
	}

	private Recorded app;

	@Before
	public void start() {
		// Every media source reports a 1000 ms length, so players can prepare, and a non-looping
		// sound completes after one second of idle time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		app = Robolectric.buildActivity(Recorded.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		app.findViewById(id).performClick();
		Screens.idle(10);
	}

	@Test
	public void loopingTogglesCycleTheirSounds() {
		// Each round turns a toggle on with its next sound and then off again; five rounds over
		// four sounds show that the fifth wraps back to the first.
		String[] one = {"Drums 1 Med", "Drums 1 Soft", "Water", "Outdoors", "Drums 1 Med"};
		String[] three = {"Chant 1", "Chant 2", "Chant 3", "Chant 4", "Chant 1"};
		for (int i = 0; i < one.length; i++) {
			click(R.id.buttonone);
			click(R.id.buttonthree);
			assertEquals(one[i], text(R.id.buttOneText));
			assertEquals(three[i], text(R.id.buttThreeText));
			assertTrue(app.sndone.isPlaying() && app.sndone.isLooping());
			assertTrue(app.sndthree.isPlaying() && app.sndthree.isLooping());
			// The fields are read before toggling off, since the released players must still be
			// checked through these references.
			MediaPlayer drums = app.sndone, chant = app.sndthree;
			click(R.id.buttonone);
			click(R.id.buttonthree);
			assertEquals(State.END, shadowOf(drums).getState());
			assertEquals(State.END, shadowOf(chant).getState());
			assertEquals("", text(R.id.buttOneText) + text(R.id.buttThreeText));
		}
	}

	@Test
	public void randomTogglesPickAgainWhenASoundEnds() {
		click(R.id.buttontwo);
		click(R.id.buttonfour);
		for (int i = 0; i < 3; i++) {
			MediaPlayer two = app.sndtwo, four = app.sndfour;
			assertTrue(text(R.id.buttTwoText).matches("Flute [1-5]"));
			assertTrue(text(R.id.buttFourText).matches("Bell|Silence"));
			assertTrue(two.isPlaying() && !two.isLooping() && four.isPlaying() && !four.isLooping());
			// 1000 ms equals the media length set in start(), so both sounds complete and the
			// screen swaps in new players with a fresh random pick.
			Screens.idle(1000);
			assertNotSame(two, app.sndtwo);
			assertNotSame(four, app.sndfour);
		}
		MediaPlayer two = app.sndtwo, four = app.sndfour;
		click(R.id.buttontwo);
		click(R.id.buttonfour);
		assertEquals(State.END, shadowOf(two).getState());
		assertEquals(State.END, shadowOf(four).getState());
		assertEquals("", text(R.id.buttTwoText) + text(R.id.buttFourText));
	}

	@Test
	public void backgroundGlowsWithSoundsOnAndInstructionsFadeInOnce() {
		View screen = app.findViewById(R.id.mainempty);
		int[] toggles = {R.id.buttonone, R.id.buttontwo, R.id.buttonthree, R.id.buttonfour};
		// Expected backgrounds once one, two, three and four toggles are on, turned on in this
		// order.
		int[] glows = {R.drawable.backglowone, R.drawable.backglowtwo, R.drawable.backglowfour, R.drawable.backglowsix};
		click(toggles[0]);
		Animation fade = app.findViewById(R.id.instructions01).getAnimation();
		assertTrue(fade != null);
		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				click(toggles[i]);
			}
			assertEquals(glows[i], shadowOf(screen.getBackground()).getCreatedFromResId());
		}
		// The same Animation object shows that turning on more sounds does not start the
		// instructions' fade again.
		assertSame(fade, app.findViewById(R.id.instructions01).getAnimation());
		for (int toggle : toggles) {
			click(toggle);
		}
		// With all four toggles off again, the background returns to no glow.
		assertEquals(R.drawable.backnoglow, shadowOf(screen.getBackground()).getCreatedFromResId());
	}

	@Test
	public void sleepTimerCountsDownAndCanBeKeptOrStopped() {
		Screens.checkSleepTimer(app, R.id.TimerLayout);
	}

	@Test
	public void sleepTimerEndEndsTheApp() {
		postStatus();
		Screens.sleep(app, 1);
		// 300000 ms is the 5 minutes of spinner entry 1, so the timer runs out.
		Screens.idle(300000);
		assertEnded();
	}

	@Test
	public void exitEndsTheAppAndItsFlipper() {
		postStatus();
		click(R.id.buttonone);
		shadowOf(app).clickMenuItem(R.id.flip);
		IntentForResult flip = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(ImageFlipper.class.getName(), flip.intent.getComponent().getClassName());
		assertEquals(12, flip.requestCode);
		assertEquals("Use 'Menu' -> 'Close' to exit this screen...", ShadowToast.getTextOfLatestToast());

		shadowOf(app).clickMenuItem(R.id.menuexit);
		assertEnded();
	}

	/** The main menu posts the status notification that the app's end cancels. */
	private void postStatus() {
		Robolectric.buildActivity(MainMenu.class).setup();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}

	/**
	 * Ending must finish the screen, drop its first player, cancel the status notification, give
	 * the volume keys back to the default stream and finish the flipper started with request code
	 * 12.
	 */
	private void assertEnded() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(app.isFinishing());
		assertNull(app.sndone);
		assertEquals(0, shadowOf(nm).size());
		assertEquals(AudioManager.USE_DEFAULT_STREAM_TYPE, app.getVolumeControlStream());
		assertEquals(12, app.finishedRequest);
	}

	@Test
	public void mainItemCancelsTimerAndReturnsToMenu() {
		click(R.id.buttonone);
		Screens.sleep(app, 1);
		shadowOf(app).clickMenuItem(R.id.menumain);
		assertEquals("Sleep Timer Canceled", ShadowToast.getTextOfLatestToast());
		// Leaving for the main menu also releases the sounds.
		assertNull(app.sndone);
		Screens.next(app, MainMenu.class);
		assertTrue(app.isFinishing());
	}
}
