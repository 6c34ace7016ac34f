/*
 * Runs a screen of four toggle buttons, each of which starts or stops one ambient sound layered
 * over the others. The background brightens as more sounds play, and an optional sleep timer shuts
 * the screen down when it runs out. onClick starts or releases a MediaPlayer for each button, and
 * the soundChoice methods pick its clip: buttons one and three step through four clips in turn,
 * while buttons two and four pick at random and pick again each time a clip ends. soundCount,
 * shared by the toggle handlers and updateBackground, tracks how many sounds are on. The options
 * menu leads to other screens, sharing and the sleep timer, whose MyCount1 countdown shows m:ss
 * and calls endApplication at zero. sleepSet records whether that timer is running, so leaving or
 * destroying the screen knows to cancel it, and Flurry events and sessions are logged throughout.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;

import java.util.Random;

/**
 * Registers itself as the click listener for all four toggle buttons, so one onClick handles them
 * by view id.
 */
public class ChantDroid extends Activity implements Button.OnClickListener, MediaPlayer.OnCompletionListener {
	/**
	 * Passed to FlurryAgent.onStartSession in onStart.
	 */
	final static String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";
	private static final String TAG = "ChantDroid";
	public static final String PREF_FILE_NAME = "ctPrefFile";
	ToggleButton buttonone, buttontwo, buttonthree, buttonfour;
	TextView buttText1, buttText2, buttText3, buttText4;
    long countdownTime;
    /**
     * soundCount is the number of toggles currently on and picks the background in
     * updateBackground (0 to 4). soundCount1 and soundCount3 hold the next clip index, 1 to 4, for
     * the rotating buttons one and three.
     */
    int soundCount, soundCount1 = 1, soundCount2 = 1, soundCount3 = 1, soundCount4 = 1, currsound = 0;
    private Random rand = new Random(); 
    
	private TextView mTime;
    /**
     * firstTime limits the instruction animation to the first button click; sleepSet is true only
     * while counter1 is counting down.
     */
    boolean firstTime = true, sleepSet;
	Intent StartFlip;
    /**
     * Each player is replaced by its soundChoice method when its button is checked, and released
     * and set to null when the button is unchecked or in releaseMediaPlayer.
     */
    MediaPlayer sndone = new MediaPlayer();
    MediaPlayer sndtwo = new MediaPlayer();
    MediaPlayer sndthree = new MediaPlayer();
    MediaPlayer sndfour = new MediaPlayer();    
    LinearLayout TimerLayout;
    Spinner spinnercategory;
    String selSleep;
    /**
     * selSleepNumb is the minutes parsed from the spinner and selSleepTime the same span in
     * milliseconds, for example 15 gives 900000.
     */
    int selSleepNumb, selSleepTime;
	Dialog viewDialog;
	/**
	 * Only assigned once a sleep time is chosen, so every cancel call is guarded by sleepSet.
	 */
	private MyCount1 counter1;
	Toast toastSetTime;
	
    
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
    /** Setup on creation of the application */
	@Override  
    public void onCreate(Bundle icicle) {  
        super.onCreate(icicle); 
        // Keeps the screen in portrait regardless of how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        setContentView(R.layout.main);
        
        mTime = ((TextView) findViewById(R.id.Timer)); 
        TimerLayout = (LinearLayout) findViewById(R.id.TimerLayout);
        // The countdown row stays hidden until a sleep time is picked.
        TimerLayout.setVisibility(View.INVISIBLE); 
        // While this screen is in front, the volume keys adjust the music stream the players use;
        // endApplication switches this back to the default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Log.d(TAG, "onCreate splash started");  
        buttonone = (ToggleButton) findViewById(R.id.buttonone);
        buttontwo = (ToggleButton) findViewById(R.id.buttontwo);
        buttonthree = (ToggleButton) findViewById(R.id.buttonthree);
        buttonfour = (ToggleButton) findViewById(R.id.buttonfour); 
        Log.d(TAG, "Toggle buttons set");               
        buttonone.setOnClickListener(this);
        buttontwo.setOnClickListener(this);
        buttonthree.setOnClickListener(this);
        buttonfour.setOnClickListener(this);
        Log.d(TAG, "Toggle button listeners activated");
        // Each label shows the name of the clip its button is playing and is cleared when the
        // sound stops.
        buttText1 = (TextView) findViewById(R.id.buttOneText);
        buttText2 = (TextView) findViewById(R.id.buttTwoText);
        buttText3 = (TextView) findViewById(R.id.buttThreeText);
        buttText4 = (TextView) findViewById(R.id.buttFourText);
	}

    /** used to inflate the main menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();	
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

    /** Handles selection of a main menu item */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Every branch falls through to return true, so the menu selection is always reported as
    	// handled.
    	switch(item.getItemId()) {
    		case R.id.menumain:
    			FlurryAgent.onEvent("Menu Main Selected");
    			// Players are released and any running timer cancelled before leaving; otherwise
    			// the countdown would keep going and later call endApplication.
    			releaseMediaPlayer();
    			if (sleepSet)
    			{
    				counter1.cancel();
    				Toast.makeText(getApplicationContext(), "Sleep Timer Canceled", Toast.LENGTH_SHORT).show();
    			}
    			
    	  		Intent StartMainMenu = new Intent(this, MainMenu.class);
    	  		this.startActivity(StartMainMenu);
    	  		// Finishing removes this screen from the back stack, and the transition override
    	  		// applies to that switch.
    	  		finish();
    	  	  	overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
    			break;
         	case R.id.menuexit:
         		FlurryAgent.onEvent("Exit Menu Activated");
                endApplication();         			
         		break;
         	case R.id.flip:
    			FlurryAgent.onEvent("Image Flip Option Selected");
 	  			Intent StartFlip = new Intent(this, ImageFlipper.class);
	  			// Request code 12 is what endApplication uses in finishActivity to close this
	  			// screen if it is still open.
	  			this.startActivityForResult(StartFlip, 12);
	  			Context context = getApplicationContext();
	  			CharSequence text = "Use 'Menu' -> 'Close' to exit this screen...";
	  			int duration = Toast.LENGTH_LONG;
	  			Toast toast = Toast.makeText(context, text, duration);
	  			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
	  			toast.show();
         		break;
    		case R.id.menushare:
    			FlurryAgent.onEvent("Share Option Selected");
    			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
    			final String [] recipients =  new String[]{getString(R.string.email_address),""}; 
    			emailIntent.setType("text/html");    
    			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,recipients);    
    			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.email_subject));    
    			// Html.fromHtml turns the markup in email_text into styled text for the message
    			// body.
    			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.email_text)));    
    			startActivity(Intent.createChooser(emailIntent, "Send mail..."));    			
    			break;
    		case R.id.sleep:
    			// The same menu item either opens the time picker or, when a timer is already
    			// running, offers to stop it.
    			if (!sleepSet) {
    				FlurryAgent.onEvent("Sleep Option Selected");
    				sleepDialog();
    			}
    			else
    			{
    				FlurryAgent.onEvent("Sleep Cancel Option Selected");
    				final Dialog dialog = new Dialog(ChantDroid.this);
    				dialog.setContentView(R.layout.sleepcancel);
    				dialog.setTitle("Sleep Timer Active");
    				dialog.setCancelable(true);
    				TextView sleepText = (TextView) dialog.findViewById(R.id.sleepCancelText);
    				sleepText.setText(R.string.sleep_cancel);
    				Button buttonCancel = (Button) dialog.findViewById(R.id.buttDialogSleepCancel);
    				buttonCancel.setOnClickListener(new View.OnClickListener() {
    	                        public void onClick(View v) {
    	                                dialog.dismiss();
    	                        }
    				});
    				Button buttonKillTime = (Button) dialog.findViewById(R.id.buttStopTimer);
    				// Clearing sleepSet here means later menu, exit and onDestroy paths skip
    				// cancelling a timer that is already stopped.
    				buttonKillTime.setOnClickListener(new View.OnClickListener() {
    	                        public void onClick(View v) {
    	            				Toast.makeText(getApplicationContext(), "Sleep Timer Canceled", Toast.LENGTH_SHORT).show();
    	            				sleepSet = false;
    	            				counter1.cancel();
    	            				TimerLayout.setVisibility(View.INVISIBLE); 
    	                            dialog.dismiss();
    	                        }
    				});
    				dialog.show();
    			}
    			break;
    	}
    	return true;
    }
    /** Used to create the Sleep Timer layout and actions */
    public void sleepDialog() {
		// Kept in a field so the spinner listener below can dismiss the dialog once a time is
		// chosen.
		viewDialog = new Dialog(ChantDroid.this);
		viewDialog.setTitle("Select Sleep Time...");
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.sleep, null);
		viewDialog.setContentView(layout);
		viewDialog.show();
        Spinner spinnercategory = (Spinner) layout.findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.sleep_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercategory.setAdapter(adapter);
        // Position 0 is treated as no choice: it clears sleepSet and shows a prompt instead of
        // starting a timer.
        spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Every spinner entry must be a plain integer string, or parseInt throws
                // NumberFormatException here.
                selSleepNumb = Integer.parseInt(parent.getSelectedItem().toString());
                // The multiplication is done in int, for example 30 minutes gives 30 * 60 * 1000 =
                // 1800000 ms.
                selSleepTime = (selSleepNumb * 60) * 1000;
                countdownTime = (selSleepNumb * 60) * 1000;
                if (position == 0) {
        			FlurryAgent.onEvent("Sleep Time 0 Selected");
        			sleepSet = false;
                	toastSetTime = Toast.makeText(getApplicationContext(), "Please choose a time, or select your phones back button to escape Sleep Timer", Toast.LENGTH_SHORT);
                	toastSetTime.setGravity(Gravity.CENTER, 0, 130);
                	toastSetTime.show();
                }
                else
                {
        			FlurryAgent.onEvent("Sleep Time " + selSleepNumb + " Selected");
        			sleepSet = true;
                	Toast.makeText(getApplicationContext(), parent.getSelectedItem().toString() + " Minute Timer Selected.", Toast.LENGTH_SHORT).show();
                	// Ticks once per second, so onTick refreshes the display every 1000 ms until
                	// countdownTime has elapsed.
                	counter1 = new MyCount1(countdownTime, 1000);
                    counter1.start();
                    TimerLayout.setVisibility(View.VISIBLE); 
                	viewDialog.dismiss();
                	
                }
        		
        	}
			public void onNothingSelected(AdapterView<?> arg0) {
 
            }
        });
    }    
    /** Used to end the activity */
    public void endApplication() {
    	releaseMediaPlayer();
		// Clears every notification this app has posted before the screen closes.
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNM.cancelAll();
    	setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		// Closes the image flipper if it was opened with request code 12 from the menu.
		finishActivity(12);
		finish();
		finish();
    }
   
    /** Handles clicks on the sound toggle buttons */
    public void onClick(View v) {
        // Any of the four buttons triggers the instruction fade, but only on the first click.
        if (firstTime) {
        	RunAnimation();
        	firstTime = false;
        }
        
    	switch (v.getId()) {
    		case R.id.buttonone:
    			// isChecked already reflects the new state, so exactly one of the two following
    			// blocks runs for each click.
    			if (buttonone.isChecked()){
        			FlurryAgent.onEvent("Sound One Selected");
    				// The count is raised before updateBackground so the glow matches the new
    				// total, for example a third sound gives 3 and backglowfour.
    				soundCount++;
    				updateBackground();
    	    		// soundChoice1 assigns a new player to sndone, so looping and start apply to
    	    		// that new instance.
    	    		soundChoice1();
    	            sndone.setLooping(true);
    				sndone.start();
    			}
     			if (!(buttonone.isChecked())){
    				FlurryAgent.onEvent("Sound One Deselected");
    				soundCount--;
    				updateBackground();

    				buttText1.setText("");
    		    	// The player is released and cleared; the next check creates a new one
    		    	// through soundChoice1.
    		    	if (sndone != null) {
    		    		sndone.stop();
	    		        sndone.reset();
	    		        sndone.release();
	    		        sndone = null;
    		         }
    			}
 				break;
    		case R.id.buttontwo:  			
    			if (buttontwo.isChecked()){
    				FlurryAgent.onEvent("Sound Two Selected");
    				soundCount++;
    				updateBackground();
 	   			    soundChoice2();
 	   			    // Not looping, because the completion listener below replaces the clip with a
 	   			    // new random flute each time it ends.
 	   			    sndtwo.setLooping(false);
    				sndtwo.start();
    				sndtwo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				public void onCompletion(MediaPlayer mp)
	    		        {   
	   			    		buttText2.setText("");
	    		    		// The finished player is stopped, reset and released, then
	    		    		// soundChoice2 assigns a fresh random flute to sndtwo. That player is
	    		    		// started and given this same listener, so the chain continues until
	    		    		// the button is unchecked.
	    		    		sndtwo.stop();
	    		    		sndtwo.reset();
	    		    		sndtwo.release();
	    		        	soundChoice2();
	    		    		sndtwo.start();
	    		    		sndtwo.setOnCompletionListener(this);
	    		        } 
	    		     });
    		    }
    			if (!(buttontwo.isChecked())){
    				FlurryAgent.onEvent("Sound Two Deselected");
    				soundCount--;
    				updateBackground();
    		     	buttText2.setText("");
    			    // Guarded because sndtwo may already be null after releaseMediaPlayer.
    			    if(sndtwo != null) {
    			    	sndtwo.stop();
    			    	sndtwo.reset();
    			    	sndtwo.release();
    			    	sndtwo = null;
    		        }
    		    }
    			break;
    		case R.id.buttonthree:
    			if (buttonthree.isChecked()){
    				FlurryAgent.onEvent("Sound Three Selected");
    				soundCount++;
    				updateBackground();
    				soundChoice3();
    				sndthree.setLooping(true);
    				sndthree.start();
    			}
    			if (!(buttonthree.isChecked())){
    				FlurryAgent.onEvent("Sound Three Deselected");
    				soundCount--;
    				updateBackground();
    		     	buttText3.setText("");
    			    if(sndthree != null) {
    			    	sndthree.stop();
    			    	sndthree.reset();
    			    	sndthree.release();
    			    	sndthree = null;
    		        }
    		    }
     			break;
    		case R.id.buttonfour:
    			if (buttonfour.isChecked()){
    				FlurryAgent.onEvent("Sound Four Selected");
    				soundCount++;
    				updateBackground();
    	    		soundChoice4();
     	    		// Not looping; each time the clip ends, the completion listener draws a new
     	    		// bell or silence clip.
     	    		sndfour.setLooping(false);
    				sndfour.start();
    				sndfour.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				public void onCompletion(MediaPlayer mp)
	    		        {   
	    		     		 buttText4.setText("");
	    		    		// Same chain as for sound two: release the finished player, pick
	    		    		// again, start it and reattach this listener to the new sndfour.
	    		    		sndfour.stop();
	    		    		sndfour.reset();
	    		    		sndfour.release();
	    		        	soundChoice4();
	    		    		sndfour.start();
	    		    		sndfour.setOnCompletionListener(this);
	    		        } 
	    		     });
     		    }
    			if (!(buttonfour.isChecked())){ 
    				FlurryAgent.onEvent("Sound Four Deselected");
    				soundCount--;
    				updateBackground();
    		    	buttText4.setText("");
    			    if(sndfour != null) {
    			    	 sndfour.stop();
    					 sndfour.reset();
    					 sndfour.release();
    					 sndfour = null;
    		        }
    			}
    			break;
    	}
    }
   
    /** Selects sound 1 */
    private void soundChoice1(){
		// Plays the clip for the current index and advances it, wrapping 4 back to 1, so
		// successive checks go Drums 1 Med, Drums 1 Soft, Water, Outdoors, then Drums 1 Med again.
		switch(soundCount1){
			case 1:
				FlurryAgent.onEvent("Drums 1 Med Selected");
    	    	buttText1.setText("Drums 1 Med");
				soundCount1 = 2;
				sndone = MediaPlayer.create(getBaseContext(), R.raw.drum001_f);
				break;
			case 2:
				FlurryAgent.onEvent("Drums 1 Soft Selected");
    	    	buttText1.setText("Drums 1 Soft");
				soundCount1 = 3;
				sndone = MediaPlayer.create(getBaseContext(), R.raw.drum002_f);
				break;
			case 3:
				FlurryAgent.onEvent("Water Selected");
    	    	buttText1.setText("Water");
				soundCount1 = 4;
				sndone = MediaPlayer.create(getBaseContext(), R.raw.water_01);
				break;
			case 4:
				FlurryAgent.onEvent("Outdoors Selected");
    	    	buttText1.setText("Outdoors");
				soundCount1 = 1;
				sndone = MediaPlayer.create(getBaseContext(), R.raw.birdback_01);
				break;
			default:
				break;
		}
    }
    /** Randomly selects a flute sound */
    private void soundChoice2(){
    	// nextInt(5) + 1 gives 1 to 5 with equal chance, so the same flute can come up twice in a
    	// row.
    	int num2 = rand.nextInt(5) + 1;

    	switch(num2) {
    		case 1:
    			buttText2.setText("Flute 1");
	   			sndtwo = MediaPlayer.create(getBaseContext(), R.raw.flute_01);
    			break;
    		case 2:
    			buttText2.setText("Flute 2");
   				sndtwo = MediaPlayer.create(getBaseContext(), R.raw.flute_02);
    			break;
    		case 3:
    			buttText2.setText("Flute 3");
	   			sndtwo = MediaPlayer.create(getBaseContext(), R.raw.flute_03);
    			break;
    		case 4:
    			buttText2.setText("Flute 4");
   				sndtwo = MediaPlayer.create(getBaseContext(), R.raw.flute_04);
    			break;
    		case 5:
    			buttText2.setText("Flute 5");
	   			sndtwo = MediaPlayer.create(getBaseContext(), R.raw.flute_05);
    			break;
    		default:
    			break;
    	}
    }
    /** Selects a chant sound */
    private void soundChoice3(){	
    	// Rotates through the four chants the same way soundChoice1 rotates its clips, with 4
    	// wrapping back to 1.
    	switch(soundCount3){
    		case 1:
    			FlurryAgent.onEvent("Chant 1 Selected");
	    		buttText3.setText("Chant 1");
	      		soundCount3 = 2;
	      		sndthree = MediaPlayer.create(getBaseContext(), R.raw.chant001_f);
	   			break;
    		case 2:
    			FlurryAgent.onEvent("Chant 2 Selected");
	    		buttText3.setText("Chant 2");
	    		soundCount3 = 3;
	    		sndthree = MediaPlayer.create(getBaseContext(), R.raw.chant002_f);
	    		break;
    		case 3:
    			FlurryAgent.onEvent("Chant 3 Selected");
	    		buttText3.setText("Chant 3");
 	    		soundCount3 = 4;
 	    		sndthree = MediaPlayer.create(getBaseContext(), R.raw.chant003_f);
	    		break;
    		case 4:
    			FlurryAgent.onEvent("Chant 4 Selected");
 	    		buttText3.setText("Chant 4");
	    		soundCount3 = 1;
  	    		sndthree = MediaPlayer.create(getBaseContext(), R.raw.chant004_f);
  	    		break;
    		default:
    			break;
    	}
    }
    /** Randomly selects the bell or a silence track */
    private void soundChoice4(){
    	// nextInt(2) + 1 yields only 1 or 2, so each pick is the bell or silence_01 with equal
    	// chance.
    	int num4 = rand.nextInt(2) + 1;
    	
    	switch(num4) {
	    	case 1:
	     		buttText4.setText("Bell");
	      		sndfour = MediaPlayer.create(getBaseContext(), R.raw.bell001_f);
	  			break;
	      	case 2:
	      		buttText4.setText("Silence");
	      		sndfour = MediaPlayer.create(getBaseContext(), R.raw.silence_01);
	 			break;
	      	case 3:
	      		buttText4.setText("Silence");
	      		sndfour = MediaPlayer.create(getBaseContext(), R.raw.silence_02);
	 			break;
	      	case 4:
	      		buttText4.setText("Silence");
	      		sndfour = MediaPlayer.create(getBaseContext(), R.raw.silence_03);
	 			break;
	      	default:
				break;
    	}

    }
    /** Runs the instruction page fade in animation */
    private void RunAnimation() {
        // The animation is reset and any previous one cleared before starting, and fill-after
        // keeps the view at its final state.
        Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
        a.reset();
        TextView tv1 = (TextView) findViewById(R.id.instructions01);
        tv1.clearAnimation();
        tv1.startAnimation(a);
        a.setFillAfter(true);
     }
    /** Releases all reserved Music resources so they can be used by other applications */
    private void releaseMediaPlayer() {
    	// Each player is checked for null, since a toggle may already have released it. Nulling
    	// the fields afterwards lets the toggle handlers' own checks skip them.
    	if (sndone != null) {
    			sndone.reset();
    			sndone.release();
    			sndone = null;
    	}
    	if (sndtwo != null) {
    			sndtwo.reset();
    			sndtwo.release();
    			sndtwo = null;
    	}
    	if (sndthree != null) {
    			sndthree.reset();
    			sndthree.release();
    			sndthree = null;
    	}
    	if (sndfour != null) {
    			sndfour.reset();
    			sndfour.release();
    			sndfour = null;
    	}
    }
    
    /** Ensures all resources unused by application when activity is terminated */
    @Override
    protected void onDestroy() {
            // The counter is cancelled only when sleepSet says one was started, since counter1 is
            // otherwise unassigned.
            super.onDestroy();
            releaseMediaPlayer();
            if(sleepSet) {
            	counter1.cancel();
            }
    }
    
    /** Not used; completion is handled by the per-player listeners */ 
	public void onCompletion(MediaPlayer mp) {

	}
    /**
     * An inner class so its callbacks can reach mTime and endApplication on the enclosing
     * activity.
     */
    public class MyCount1 extends CountDownTimer{
        public MyCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /** Updates the remaining time display as m:ss */
        public void onTick(long millisUntilFinished) {
        	// Seconds below 10 get a leading zero, for example 125000 ms gives 2 minutes and 125 %
        	// 60 = 5 seconds, shown as Time: 2:05.
        	if (((millisUntilFinished / 1000) % 60) < 10) {
        		mTime.setText("Time: " + millisUntilFinished/60000 + ":0" + (millisUntilFinished / 1000) % 60);
        	}
        	else mTime.setText("Time: " + millisUntilFinished/60000 + ":" + (millisUntilFinished / 1000) % 60);
        }
        /** Ends the application when the sleep timer runs out */
        public void onFinish() {
        	Toast.makeText(getApplicationContext(), "Chantra Sleep Timer Complete", Toast.LENGTH_SHORT).show();
        	// Runs the same shutdown as the Exit menu item, releasing players and finishing the
        	// screen.
        	endApplication();
        }
    }
    
    /**
     * Maps soundCount 0 to 4 onto a background glow, using backglowfour for three sounds and
     * backglowsix for four; any other count leaves the background unchanged.
     */
    private void updateBackground() {
    	LinearLayout ll = (LinearLayout)findViewById(R.id.mainempty);
    	switch (soundCount) {
    		case 0: 
                ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.backnoglow));
                break;
    		case 1:
                ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.backglowone));
                break;
    		case 2: 
                ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.backglowtwo));
                break;
    		case 3: 
                ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.backglowfour));
                break;
    		case 4: 
                ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.backglowsix));
                break;
    		default:
    			break;
    	}
    }
    
	@Override
	public void onStart() { 
		super.onStart(); 
		// Each Flurry session starts when the screen becomes visible and ends in onStop.
		FlurryAgent.onStartSession(this, FLURRY_APP_KEY); 

	}

	@Override
	public void onStop() { 
		super.onStop(); 
		FlurryAgent.onEndSession(this);
	}
}
