/*
 * Shows the portrait main menu, which launches either the sound machine or the radio activity and
 * then closes itself. `onCreate` loads a saved flag, posts an ongoing notification and shows a
 * change-log dialog when the flag is false. `onPause` writes the flag back, so a flag raised in
 * `onCreate` only reaches storage after the activity pauses. The options menu offers an info
 * dialog, an exit that clears notifications, a wiki screen and an email share chooser. Analytics
 * events are logged for each choice, inside a session opened in `onStart` and closed in `onStop`.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class MainMenu extends Activity implements OnClickListener {
	private static final String TAG = "Chantra_MainMenu";
    /**
     * `notify` is always called with this fixed id, so posting again replaces the earlier
     * notification instead of adding another.
     */
    private final int NOTIFICATION_ID = 1010;
    Button buttonSM;
    Button buttonSR;
    Button buttonSE;
    /**
     * `onCreate` reads the flag and `onPause` writes it, both through this preferences file and
     * the key "storedBHInt".
     */
    public static final String PREF_FILE_NAME = "ctPrefFile";
    public boolean beenHere;
    static final String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag defaults to false, so a fresh install or cleared data shows the change-log dialog.
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		beenHere = prefs.getBoolean("storedBHInt", false);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.mainmenu);
        triggerNotification();
        
        // The dialog appears only when the stored flag is false. The flag is set to true in memory
        // at once, and `onPause` persists it.
        if (beenHere != true){
    		beenHere = true;
        	updateDialog();
        }
        
		Log.d(TAG, "Main Menu Started");
        buttonSM = (Button) findViewById(R.id.buttSoundMach);
        buttonSR = (Button) findViewById(R.id.buttRadio);
        Log.d(TAG, "Main menu buttons set");
        buttonSM.setOnClickListener(this);
        buttonSR.setOnClickListener(this);
	}
	
	/**
	 * Builds the change-log dialog from a layout. It can be closed with the back key or with its
	 * button.
	 */
	public void updateDialog() {
		final Dialog updatedialog = new Dialog(this);
        updatedialog.setContentView(R.layout.updatelog);
        updatedialog.setTitle(R.string.change_title);
        updatedialog.setCancelable(true);
        TextView text = (TextView) updatedialog.findViewById(R.id.logText);
        text.setText(R.string.change_info);
        Button button = (Button) updatedialog.findViewById(R.id.logButt);
        button.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				updatedialog.dismiss();
			}
		});
        updatedialog.show();
	}
	
	/**
	 * `commit` writes the flag synchronously, so it is on disk before the next launch reads it.
	 */
	protected void onPause() {
		super.onPause();
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("storedBHInt", beenHere);

		editor.commit();

	}

	/**
	 * Both buttons start their target activity and then finish this one, so pressing back from the
	 * target does not return to the menu.
	 */
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.buttSoundMach:
            FlurryAgent.onEvent("Sound Machine Selected");
			Intent StartSMachine = new Intent(this, ChantDroid.class);
        	startActivity(StartSMachine);
        	finish();
	         // Called right after `startActivity` and `finish` so the fade replaces the default
	         // transition.
	         overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			break;
			
		case R.id.buttRadio:
            FlurryAgent.onEvent("Radio Selected");
			Toast.makeText(this, "Meditation Radio Initializing...", 3).show();
			Intent StartRadio = new Intent(this, MeditationRadio.class);
        	startActivity(StartRadio);
        	finish();
	         overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			break;
		default:
			break;
			
		}
	}

    /**
     * Builds the ongoing status-bar notification that reopens the sound machine when tapped.
     */
    private void triggerNotification() {
        CharSequence contentTitle = getString(R.string.app_name); //The title of the Notification to be shown in the expanded status bar.
        CharSequence contentText = getString(R.string.app_statmsg); //The text of the Notification to be shown in the expanded status bar.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.statusicon, getString(R.string.app_status), System.currentTimeMillis()); //Icon, Display Name, Time
        notification.flags |= Notification.FLAG_ONGOING_EVENT; //Cant be swiped away
        Intent notificationIntent = new Intent(this, ChantDroid.class); //The Intent to launch when the user clicks expanded notification
        // Request code 0 with `FLAG_UPDATE_CURRENT` reuses a single PendingIntent on each call and
        // refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT); //Holds Notification Info
        
        // `recoverBuilder` rebuilds a builder from the notification above, so its icon, ticker,
        // time and ongoing flag carry over into the rebuilt notification.
        notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build(); //Set the info for the views that show in the Notification Panel.
        nm.notify(NOTIFICATION_ID, notification); //Pass the Notification object to the system.
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menumain, menu);

        return true;
    }
    
    //React to menu item selections
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuinfo:
            	FlurryAgent.onEvent("Menu Info Selected");
            	// Info dialog; its button dismisses it, and so does the back key because it is
            	// cancelable.
            	final Dialog dialog = new Dialog(this);
    	        dialog.setContentView(R.layout.infodialog);
    	        dialog.setTitle(R.string.info_title);
    	        dialog.setCancelable(true);
    	        TextView text = (TextView) dialog.findViewById(R.id.TextView01);
    	        text.setText(R.string.info_text);
    	        Button button = (Button) dialog.findViewById(R.id.Button01);
    	        button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
    	        });
    	        
    	        dialog.show();
                break;
            case R.id.menuexit:
            	FlurryAgent.onEvent("Menu Exit Selected");
            	NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            	// Removes the ongoing notification, which the user cannot swipe away.
            	nm.cancelAll();
            	setVolumeControlStream(android.media.AudioManager.USE_DEFAULT_STREAM_TYPE);
            	finish();
                break;
            case R.id.menuwiki:
            	FlurryAgent.onEvent("Menu Wiki Selected");
            	Intent StartWiki = new Intent(this, Wiki.class);
            	startActivity(StartWiki);
            	finish();
    	         overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
            	break;
            case R.id.menushare:
            	FlurryAgent.onEvent("Menu Share Selected");
	            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	            // The recipient list holds the configured address followed by an empty entry.
	            String[] address = {getString(R.string.email_address), ""};
	            emailIntent.setType("text/html");
	            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,address);
	            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.email_subject));
	            // The body string is parsed as HTML into styled text before it is passed to the
	            // mail app.
	            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.email_text)));
	            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
        // Returns true for every item, including ids that no case handles.
        return true;
    }
    
    @Override
    public void onStart()
    {
       super.onStart();
       // startflurryapp
       FlurryAgent.onStartSession(this, FLURRY_APP_KEY);
    }
    
    @Override
	public void onStop()
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
	
}
