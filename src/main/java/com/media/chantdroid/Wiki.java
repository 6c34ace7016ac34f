/*
 * Displays the meditation article from a fixed web address in a WebView and, from its options
 * menu, goes back to MainMenu. Each visible period is wrapped in an analytics session: onStart
 * opens one with the app key and onStop closes it. The menu choice logs an event, starts MainMenu,
 * finishes this screen and then sets the fade transition.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import com.flurry.android.FlurryAgent;

/**
 * Shows the encyclopaedia's page on meditation. Its menu returns to the main menu.
 */
public class Wiki extends Activity {
	static final String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wiki);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl("http://en.wikipedia.org/wiki/Meditation");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.wikimenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menumain:
				FlurryAgent.onEvent("Wiki Main Selected");
				Intent StartMainMenu = new Intent(this, MainMenu.class);
				startActivity(StartMainMenu);
				// Finishing drops this screen from the back stack, so Back from MainMenu does not
				// return here.
				finish();
				overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
				break;
		}
		// Any item, known or not, is reported as handled.
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_APP_KEY);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
