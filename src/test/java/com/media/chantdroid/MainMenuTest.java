/*
 * Covers MainMenu's routes and side effects. Its buttons open the sound machine and the radio, and
 * a change log appears only the first time. It posts a single ongoing status notification that
 * Exit cancels, and its menu shows info, shares by mail and opens the Wiki screen. Each navigation
 * check reads the intent the menu started and then builds that screen with Screens.start, so a
 * route counts only if the next screen also sets up.
 */
package com.media.chantdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void mediaIsKnown() {
		// A 1000 ms length for every source lets the sound machine and radio screens prepare their
		// players when built.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static MainMenu menu() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	@Test
	public void buttonsOpenSoundMachineAndRadio() throws Exception {
		MainMenu menu = menu();
		menu.findViewById(R.id.buttSoundMach).performClick();
		Screens.start(Screens.next(menu, ChantDroid.class));
		assertTrue(menu.isFinishing());

		menu = menu();
		menu.findViewById(R.id.buttRadio).performClick();
		// The radio button shows this toast before starting the radio.
		assertEquals("Meditation Radio Initializing...", ShadowToast.getTextOfLatestToast());
		Screens.start(Screens.next(menu, MeditationRadio.class));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void changeLogShowsOnFirstStartOnly() {
		ActivityController<MainMenu> first = Robolectric.buildActivity(MainMenu.class).setup();
		Dialog log = ShadowDialog.getLatestDialog();
		// Title and body come from string resources, read through the activity.
		assertEquals(first.get().getString(R.string.change_title), shadowOf(log).getTitle());
		assertEquals(first.get().getString(R.string.change_info), ((TextView) log.findViewById(R.id.logText)).getText().toString());
		log.findViewById(R.id.logButt).performClick();
		assertFalse(log.isShowing());

		// The first menu is paused and the dialog record cleared before a second menu is built;
		// that one must show no dialog, so the seen state outlives the first instance.
		first.pause();
		ShadowDialog.reset();
		menu();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void notificationIsPostedOnceAndExitCancelsIt() {
		MainMenu menu = menu();
		// A second menu still leaves one notification under id 1010, so posting again replaces it
		// rather than adding another.
		menu();
		NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getNotification(1010);
		assertEquals(R.drawable.statusicon, n.getSmallIcon().getResId());
		assertEquals(menu.getString(R.string.app_status), n.tickerText.toString());
		assertEquals(menu.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(menu.getString(R.string.app_statmsg), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// Tapping the notification opens the sound machine, not the menu.
		assertEquals(ChantDroid.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		shadowOf(menu).clickMenuItem(R.id.menuexit);
		assertEquals(0, shadowOf(nm).size());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoItemShowsInfoDialog() {
		MainMenu menu = menu();
		shadowOf(menu).clickMenuItem(R.id.menuinfo);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(R.string.info_title), shadowOf(info).getTitle());
		assertEquals(menu.getString(R.string.info_text), ((TextView) info.findViewById(R.id.TextView01)).getText().toString());
		info.findViewById(R.id.Button01).performClick();
		assertFalse(info.isShowing());
	}

	@Test
	public void shareItemsOfEachScreenSendMail() {
		// The menu, the sound machine and the radio all offer the same Share item.
		Activity[] screens = {menu(), Robolectric.buildActivity(ChantDroid.class).setup().get(),
				Robolectric.buildActivity(MeditationRadio.class).setup().get()};
		for (Activity screen : screens) {
			shadowOf(screen).clickMenuItem(R.id.menushare);
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Send mail...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals("text/html", mail.getType());
			// Two recipients: the configured address and an empty string.
			assertArrayEquals(new String[] {screen.getString(R.string.email_address), ""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals(screen.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
			// The body is compared as plain text, since the mail carries the HTML string after
			// Html.fromHtml.
			assertEquals(Html.fromHtml(screen.getString(R.string.email_text)).toString(), mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		}
	}

	@Test
	public void wikiOpensPageAndReturnsToMenu() throws Exception {
		MainMenu menu = menu();
		shadowOf(menu).clickMenuItem(R.id.menuwiki);
		assertTrue(menu.isFinishing());
		Activity wiki = Screens.start(Screens.next(menu, Wiki.class)).get();
		WebView page = wiki.findViewById(R.id.webView);
		// The Wiki screen loads its fixed article address when created.
		assertEquals("http://en.wikipedia.org/wiki/Meditation", shadowOf(page).getLastLoadedUrl());

		shadowOf(wiki).clickMenuItem(R.id.menumain);
		Screens.next(wiki, MainMenu.class);
		assertTrue(wiki.isFinishing());
	}
}
