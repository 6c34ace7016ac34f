/*
 * Shows a splash layout locked to portrait for four seconds, then opens the main menu with a fade
 * and finishes itself. The wait is a Runnable posted to a main-thread Handler in onCreate;
 * onDestroy removes it so a splash closed early does not start the main menu later. onStart and
 * onStop open and close a FlurryAgent analytics session.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class Splash extends Activity {
	
	static final String FLURRY_APP_KEY = "YOUR_FLURRY_API_KEY";
	/**
	 * Passed to postDelayed as milliseconds.
	 */
	private static final int SPLASH_DISPLAY_TIME = 4000; /* 4 seconds */
	private static final String TAG = "ChantDroid_Splash";

	Runnable timerEnd;
	Handler splashHandler;
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        
        setContentView(R.layout.splash);
        Log.d(TAG, "onCreate splash started");
        
        // Created on the main thread, so timerEnd runs on the UI thread where starting an activity
        // is allowed.
        splashHandler = new Handler();
        timerEnd = new Runnable(){
            public void run() {
            	// Remove any pending callbacks.
            	splashHandler.removeCallbacks(timerEnd);
            	// Start main activity.
                Intent mainIntent = new Intent(Splash.this,MainMenu.class);
                startActivity(mainIntent);
                // Finishing keeps the back button from returning to the splash.
                finish();
                
			    //fade from the splash into the main menu
				overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);	
            }
        };
        
        splashHandler.postDelayed(timerEnd, SPLASH_DISPLAY_TIME);
    }
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        if (splashHandler != null) {
            // Prevent the main activity from being started after this one is destroyed.
        	splashHandler.removeCallbacks(timerEnd);
        }
        // Nothing else reads the handler after this point.
        splashHandler = null;
    }
    
    
    public void onStart() {
		  super.onStart();
		  FlurryAgent.onStartSession(this, FLURRY_APP_KEY);
		}//end flurry agent

	public void onStop() {
		  super.onStop();
		
	FlurryAgent.onEndSession(this);
		
		
	}//end flurry agent

    
    
    
}
