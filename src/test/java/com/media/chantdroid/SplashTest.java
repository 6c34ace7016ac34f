/*
 * Launches the app as the launcher would. It checks that the splash screen shows its background,
 * opens MainMenu after a delay of between 3 and 4 s, and starts nothing if it is destroyed early.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	static Intent launcherIntent() {
		// The launch intent comes from the package's manifest, so the test also checks which
		// activity is the launcher.
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.media.chantdroid");
	}

	@Test
	public void launcherShowsSplashThenOpensMainMenu() throws Exception {
		Activity splash = Screens.start(launcherIntent()).get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(R.drawable.backgrounsplash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// At 3 s nothing has started; by 4 s the main menu has started and the splash is
		// finishing.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = Screens.next(splash, MainMenu.class);
		assertTrue(splash.isFinishing());

		Activity menu = Screens.start(next).get();
		assertNotNull(menu.findViewById(R.id.buttSoundMach));
	}

	@Test
	public void splashLeftEarlyStartsNothing() throws Exception {
		ActivityController<? extends Activity> splash = Screens.start(launcherIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Destroyed after 2 s, the splash must start nothing in the following 5 s, so its pending
		// start is dropped.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
