/*
 * Checks that ImageFlipper fills the screen, keeps it on, and cycles its background through a
 * fixed set of images with a word over it. It adds one layout animation per step until the screen
 * is closed. The test moves only the main looper's clock, so each animation count is tied to
 * elapsed time.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ImageFlipperTest {
	/**
	 * Backgrounds the flipper may show; every image shown must be one of these.
	 */
	private static final List<Integer> IMAGES = Arrays.asList(R.drawable.flipimage_00, R.drawable.flipimage_01,
			R.drawable.flipimage_02, R.drawable.flipimage_03, R.drawable.flipimage_04, R.drawable.flipimage_05,
			R.drawable.flipimage_07, R.drawable.flipimage_08, R.drawable.flipimage_09);

	@Test
	public void showsImagesWithWordsUntilClosed() {
		// Frames wait for the test's clock, so the fades do not move it on.
		ShadowChoreographer.setPaused(true);
		ActivityController<ImageFlipper> controller = Robolectric.buildActivity(ImageFlipper.class).setup();
		ImageFlipper flipper = controller.get();
		int flags = flipper.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		View layout = flipper.findViewById(R.id.flipLayout);
		TextView word = flipper.findViewById(R.id.medWord);
		assertEquals("", word.getText().toString());
		assertTrue(IMAGES.contains(shadowOf(layout.getBackground()).getCreatedFromResId()));
		// Before any delay, the layout has had one animation and the word is still empty.
		assertEquals(1, shadowOf(layout).getAnimations().size());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(2, shadowOf(layout).getAnimations().size());
		// Each further 30 s adds one animation, a new lowercase word and an image; after steps 2
		// to 12 the count is 13.
		for (int step = 2; step <= 12; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
			assertEquals(step + 1, shadowOf(layout).getAnimations().size());
			assertTrue(word.getText().toString().matches("[a-z]+"));
			assertTrue(IMAGES.contains(shadowOf(layout.getBackground()).getCreatedFromResId()));
		}

		shadowOf(flipper).clickMenuItem(R.id.flipperclose);
		assertTrue(flipper.isFinishing());
		controller.pause().stop().destroy();
		// Five more minutes after destroy add nothing, so closing stops the pending steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertEquals(13, shadowOf(layout).getAnimations().size());
	}
}
