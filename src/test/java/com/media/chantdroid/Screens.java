/*
 * Shared steps for the screen tests: starting the activity an intent names, reading and checking
 * the next started intent, moving the main looper's clock, and working the sleep dialog.
 * checkSleepTimer walks any screen that has a Sleep menu item through the whole timer flow, given
 * the id of that screen's timer layout.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user and Android do. */
final class Screens {
	/** Starts the activity that an intent names, as Android does. */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		// The component's class name is loaded and must be an Activity, so the screen the app
		// asked for is built with its own intent.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The intent that the activity started last, checked to name the expected screen. */
	static Intent next(Activity from, Class<? extends Activity> expected) {
		// Throws a NullPointerException if nothing was started, since getComponent is read at
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Selects the Sleep item and picks the spinner entry at the position in the dialog it opens. */
	static Dialog sleep(Activity screen, int position) {
		shadowOf(screen).clickMenuItem(R.id.sleep);
		// The short idles let the dialog show and the spinner's selection handler run before the
		// caller looks.
		idle(10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(position);
		idle(10);
		return dialog;
	}

	/**
	 * Runs a screen's sleep timer: entry 0 prompts and keeps the dialog, 5 minutes counts down in
	 * Timer, Sleep then offers to keep the count or to stop it and hide the timer's layout.
	 */
	static void checkSleepTimer(Activity screen, int timerLayout) {
		Dialog dialog = sleep(screen, 0);
		assertEquals("Select Sleep Time...", shadowOf(dialog).getTitle());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please choose a time"));
		assertTrue(dialog.isShowing());
		View timer = screen.findViewById(timerLayout);
		TextView time = screen.findViewById(R.id.Timer);
		assertEquals(View.INVISIBLE, timer.getVisibility());

		((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
		// 55.5 s after picking 5 minutes (300 s), 244.5 s remain, shown as 4:05; 10 s later it
		// reads 3:55.
		idle(55500);
		assertFalse(dialog.isShowing());
		assertTrue(ShadowToast.showedToast("5 Minute Timer Selected."));
		assertEquals(View.VISIBLE, timer.getVisibility());
		assertEquals("Time: 4:05", time.getText().toString());

		shadowOf(screen).clickMenuItem(R.id.sleep);
		Dialog active = ShadowDialog.getLatestDialog();
		// Keeping the count closes the dialog while the timer runs on.
		active.findViewById(R.id.buttDialogSleepCancel).performClick();
		assertFalse(active.isShowing());
		idle(10000);
		assertEquals("Time: 3:55", time.getText().toString());

		shadowOf(screen).clickMenuItem(R.id.sleep);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttStopTimer).performClick();
		assertEquals(View.INVISIBLE, timer.getVisibility());
		// After stopping, five more minutes pass with the display frozen and the screen not
		// finishing, so a stopped timer neither ticks nor ends the screen.
		idle(300000);
		assertEquals("Time: 3:55", time.getText().toString());
		assertFalse(screen.isFinishing());
	}
}
