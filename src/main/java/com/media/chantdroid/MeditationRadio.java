/*
 * Plays one network audio stream on a portrait-locked screen, with a play/pause toggle and an
 * optional sleep timer that shuts the app down when it runs out. onCreate shows a loading dialog
 * and prepares the shared MediaPlayer on a background thread. That thread posts a result code to
 * messageHandler, which on the main thread dismisses the dialog and disables play if setup failed.
 * The options menu leads to the main menu, email sharing, the sleep timer, an image flipper
 * screen, or exit; leaving through these paths or onDestroy releases the player through
 * releaseMediaPlayer. sleepSet2 records whether counter2 is running and guards every cancel of it.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;

import java.io.IOException;

public class MeditationRadio extends Activity implements View.OnClickListener  {
	
	static final String FLURRY_APP_KEY = "YOUR_FLURRY_API_KEY";

	//radio streams
	ProgressDialog progressDialog;
	/**
	 * Created when the activity is constructed, so the setup thread and the click handler work on
	 * the same player; releaseMediaPlayer sets it to null afterwards.
	 */
	MediaPlayer mp = new MediaPlayer();

	Spinner spinnercategory;
	Dialog viewDialog;
	ToggleButton playPause;
	//timer
	private TextView mTime;
	/**
	 * Assigned only when a non-zero sleep time is picked, which is also the only place sleepSet2
	 * becomes true, so cancels are made only while that flag is set.
	 */
	private MyCount2 counter2;
	boolean sleepSet2; //check if the timer is set
	String selSleep;
	/**
	 * Both this and countdownTime hold minutes times 60,000; picking 15 gives 900,000 ms.
	 */
	int selSleepTime; //sleep time in milliseconds
	int selSleepNumb; //minutes selected in the spinner
	long countdownTime; //countdown time
	Toast toastSetTime;
	/**
	 * Kept invisible until a sleep timer starts, and hidden again when the timer is stopped from
	 * the menu.
	 */
	LinearLayout TimerLayout; //timer on start

	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Makes the hardware volume keys adjust media volume on this screen; endApplication
		// restores the default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.medradio);

		
		//timer
		mTime = (TextView) findViewById(R.id.Timer);	
		TimerLayout = (LinearLayout) findViewById(R.id.TimerLayoutRad);
		TimerLayout.setVisibility(LinearLayout.INVISIBLE);
		// ----
					    
		


			progressDialog = ProgressDialog.show(MeditationRadio.this, "", "Loading Stream...");
			  // prepare() blocks while it connects to the stream, so it runs off the main thread
			  // and reports back only through messageHandler.
			  new Thread() {
			    public void run() {
			      // Stays 1 unless both setDataSource and prepare return normally, and becomes the
			      // message's what code.
			      int failed = 1;
			      try{
			    	  //radio stream
			    	  mp.setDataSource("http://203.0.113.50:9106");
			    	  mp.prepare();
			    	  failed = 0;
			      } 

			      catch (IllegalArgumentException e) {}
			      catch (IllegalStateException e) {}
			      catch (IOException e) {}
			      // Sent whether or not setup threw, so the loading dialog always closes; the
			      // code is 1 when it threw.
			      messageHandler.sendEmptyMessage(failed);
			    };
			  }.start();		


			playPause = (ToggleButton) findViewById(R.id.playPause);
			playPause.setOnClickListener(this);
 
	}// end of oncreate
	
	
	 

	 /**
	  * Built on the main thread when the activity is constructed, so handleMessage runs on the UI
	  * thread where the dialog and the toggle may be touched.
	  */
	 private Handler messageHandler = new Handler() {
		   public void handleMessage(Message msg) {
		    // process incoming messages here
			   super.handleMessage(msg);
			   // Dismissed for both outcomes, since the setup thread sends a message either way.
			   progressDialog.dismiss();
			   // A stream that failed to set up cannot be played, so play is turned off.
			   if (msg.what != 0) {
				   playPause.setEnabled(false);
				   Toast.makeText(MeditationRadio.this, "Meditation Radio is unavailable", Toast.LENGTH_LONG).show();
			   }
		   }
		  };

		
	/**
	 * By the time this listener runs the toggle has already flipped, so checked means the user has
	 * just asked to play and unchecked means pause.
	 */
	public void onClick(View v) {

			switch(v.getId()) {
			case R.id.playPause:
				//Pause Button
					if (playPause.isChecked())
				{
						mp.start();
						Toast.makeText(this, "Meditation Radio is Active" , 3).show();
					return;
				}
					if (!playPause.isChecked())
				{
						mp.pause();
						Toast.makeText(this, "Meditation Radio has stopped" , 3).show();
					return;
				}
				
			} 
			
			
		
	}//end onClick	

	
public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menuradio, menu);
		return true;
	}//end create options

	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {

		case R.id.menumain:
			FlurryAgent.onEvent("Menu Main Selected");
			// The stream is released and a running timer cancelled before leaving, so neither the
			// audio nor onFinish's endApplication outlives the switch to the main menu.
			releaseMediaPlayer();
			
			//timer stops
			if(sleepSet2)
			{
				counter2.cancel();
				Toast.makeText(getApplicationContext(), "Sleep Timer Cancelled", Toast.LENGTH_SHORT).show();
				
			}
			
			Intent StartMainMenu = new Intent(this, MainMenu.class);
			startActivity(StartMainMenu);	
			// Finishing removes this screen from the back stack; the transition override comes
			// after the calls so it applies to this switch.
			finish();
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			return true;
		
			case R.id.menushare:
				FlurryAgent.onEvent("Menu Share Selected");

		    	  //send email with text defined in res/values/string.xml
		        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		        String[] recipients = {getString(R.string.email_address), ""};
		        // Set the type to 'email'     
		        emailIntent.setType("text/html");
		        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		        // Set the subject
		        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
		        // Html.fromHtml turns the markup in the resource string into styled text for the
		        // text/html mail.
		        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.email_text)));
		        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		        return true;
		        
		        
			// Acts as a toggle: with no timer running it opens the time picker, otherwise it
			// offers to keep or stop the running timer.
			case R.id.sleep:
		    	  //sleep timer
				if (!sleepSet2)
				{
					FlurryAgent.onEvent("Menu Sleep Selected");
		    	  	sleepDialog();
					return true;				
				}
				else
					FlurryAgent.onEvent("Menu Cancel Sleep Selected");

				// Declared final so the two button listeners below can dismiss it.
				final Dialog dialog = new Dialog(this);
    			   
    			   //set the view for the dialog using the sleep cancel xml
    			   
       			   dialog.setContentView(R.layout.sleepcancel);
       		   	   //Set the title bar for the dialog
       			   dialog.setTitle("Sleep Timer Active");
       		   	   //allow the dialog to be cancelled
       			   dialog.setCancelable(true);
       		   	   //set up text for sleep cancel
       		   	   TextView sleeptext = (TextView)dialog.findViewById(R.id.sleepCancelText);
       		   	   sleeptext.setText(R.string.sleep_cancel);

       		   	   //close the dialog and keep the timer running
       		   	   Button buttondialogsleepcancel = (Button)dialog.findViewById(R.id.buttDialogSleepCancel);
       		   		buttondialogsleepcancel.setOnClickListener(new View.OnClickListener() 
       		   		{
       		   			public void onClick(View v) 
       		   				{
       		   					dialog.dismiss();
       		   					return;
       		   				}
						
       		   		});//end sleep cancel
       		   		Button buttonkilltime = (Button)dialog.findViewById(R.id.buttStopTimer);
       		   		buttonkilltime.setOnClickListener(new View.OnClickListener() 
       		   		{
       		   			public void onClick(View v) 
       		   			{
       		   				Toast.makeText(getApplicationContext(), "Sleep Timer Cancelled", Toast.LENGTH_SHORT).show();
       		   				// The flag is cleared along with the cancel so later menu choices and
       		   				// onDestroy treat the timer as gone.
       		   				sleepSet2 = false; //stop timer
       		   				counter2.cancel();
       		   				TimerLayout.setVisibility(LinearLayout.INVISIBLE);
       		   				dialog.dismiss();
       		   				
       		   			}//end onclick
						
       		   		});//end kill
       					dialog.show();
				return true;
				
			case R.id.flip:
				
				FlurryAgent.onEvent("Menu Flip Selected");
		    	  //start the flip activity
						Intent StartFlip = new Intent(this, ImageFlipper.class);
						// Request code 14 lets endApplication close this screen with
						// finishActivity(14).
						startActivityForResult(StartFlip, 14);

						Context context = getApplicationContext();
						CharSequence text = "Use 'Menu' -> 'Close' to exit this screen...";
						int duration = Toast.LENGTH_LONG;
						
						Toast toast = Toast.makeText(context, text, duration);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						toast.show();
				return true;
				
			
			case R.id.menuexit:
		    	  //exit the application
				FlurryAgent.onEvent("Menu Exit Selected");
					endApplication();
					return true;
			   
	    }
		// Items not matched above are still reported as handled.
		return true;
	}//end menu
	

    	/**
    	 * Builds a fresh dialog on each call with a spinner filled from sleep_array, where each
    	 * entry is read as a whole number of minutes and position 0 counts as no choice.
    	 */
    	public void sleepDialog() {
  		  	  //set the dialog parameters
  		 viewDialog = new Dialog(MeditationRadio.this);
	  		viewDialog.setTitle("Select Sleep Time...");
  		   //view
  		   LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  		   View view = inflater.inflate(R.layout.sleep, null);
  		   viewDialog.setContentView(view);
  		   viewDialog.show();
		   Spinner spinnercategory = (Spinner) view.findViewById(R.id.spinner);
    

  		   //Array adapter from resources
  		   ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.sleep_array, android.R.layout.simple_spinner_item);
  		   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		   spinnercategory.setAdapter(adapter);

  		    AdapterView.OnItemSelectedListener itemlistener = new AdapterView.OnItemSelectedListener(){
  	        	public void onItemSelected(AdapterView<?> parent,
  		                View arg1, int position, long arg3) 
  		        	{
  					
	  		        	// Every sleep_array entry must parse as an integer or this throws
	  		        	// NumberFormatException; the spinner commonly reports its first position
	  		        	// once when shown, which leads to the prompt toast below.
	  		        	selSleepNumb = Integer.parseInt(parent.getSelectedItem().toString());
	  		        	// Picking 20 gives 20 * 60,000 = 1,200,000 ms.
	  		        	selSleepTime = selSleepNumb * (60*1000);
	  		        	countdownTime = (selSleepNumb * (60*1000));
  		                
	  		        	if (position == 0)
  		        		{
	  		        		FlurryAgent.onEvent("Sleep Time 0 Selected");
	  		        		sleepSet2 = false;
	  		        		toastSetTime = Toast.makeText(getApplicationContext(),
	  		     				   "Please choose a time, or select your phones back button to escape Sleep Timer", Toast.LENGTH_SHORT);
	  		        		toastSetTime.setGravity(Gravity.CENTER, 0, 130);
	  		        		toastSetTime.show();
	  		        			
  		        		}
  		        		else 
  		        		{
			        		FlurryAgent.onEvent("Sleep Time "+ selSleepNumb + " Selected");
  		        			sleepSet2 = true;
  		        			Toast.makeText(getApplicationContext(),
  		        				   parent.getSelectedItem().toString() + " Minute Timer Selected.", Toast.LENGTH_SHORT).show();
  		        			// Ticks once per second, and each tick redraws mTime.
  		        			counter2= new MyCount2(countdownTime, 1000);
  		        	        counter2.start(); //start the timer
  		        		   

 		        	        //show the countdown timer
  		        	        TimerLayout.setVisibility(LinearLayout.VISIBLE);

	  		        		// Only a non-zero choice closes the picker; position 0 leaves it open
	  		        		// for another pick.
	  		        		viewDialog.dismiss();
  		        			
  		        		}
  		         }

  		        	
  		        public void onNothingSelected(AdapterView<?> arg0)         
  		        { 
  		        }

  		    };
  		    spinnercategory.setOnItemSelectedListener(itemlistener);
  	 	  	   
  		   		return;
  	   	 
  	   }//end sleep
  
    	
    	 /**
    	  * Shared by the exit menu item and the timer's onFinish: releases the stream, clears this
    	  * app's notifications, restores the default volume stream, closes the flipper screen
    	  * opened with code 14, then finishes.
    	  */
    	 public void endApplication(){
    		 releaseMediaPlayer();
    		
  	
          //kill off notifications
          NotificationManager myNotif = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
          myNotif.cancelAll();

          //resets the volume control stream to the default
           setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
           finishActivity(14);
           finish();
    		finish();

      }
    	 
    	
    	//release the mediaplayer
    	private void releaseMediaPlayer() {
            // The null check makes repeat calls harmless, as when onDestroy follows endApplication
            // or the main-menu path.
            if (mp != null) {
                mp.reset();
                mp.release();
                mp = null;
            }
        }

    	
        //last things to run
        protected void onDestroy() {
    		super.onDestroy();
    		
    		// Covers ways of leaving that skip the menu paths, which release the player
    		// themselves.
    		releaseMediaPlayer();
    		
    		//finish the timer to prevent leaks
    		if(sleepSet2)
    		{
    			counter2.cancel();
    		}
    	}
    
        public void onStart() {
  		  super.onStart();
  		  FlurryAgent.onStartSession(this, FLURRY_APP_KEY);
  		}//end flurry agent

  	public void onStop() {
  		  super.onStop();
  		  
  	FlurryAgent.onEndSession(this);
  		
  		
  	}//end flurry agent
 
      
      /**
       * An inner class so its callbacks can reach mTime and endApplication on the enclosing
       * activity.
       */
      public class MyCount2  extends CountDownTimer{
    	  public MyCount2(long millisInFuture, long countDownInterval) {
  			super(millisInFuture, countDownInterval);

    	  }
    	  	@Override
  		  public void onFinish() {
    		  Toast.makeText(getApplicationContext(), "Chantra Sleep Timer Complete", Toast.LENGTH_SHORT).show();
    		  endApplication();
    	  
    	  }
    	  
    	  /**
    	   * Shows the remaining time as whole minutes and zero-padded seconds, with seconds taken
    	   * from milliseconds divided by 1000, modulo 60.
    	   */
    	  @Override
    	  public void onTick(long millisUntilFinished) {

    		      // Milliseconds per second; with 125,000 ms left this gives 2 minutes and 125 %
    		      // 60 = 5 seconds, shown as "Time: 2:05".
    		      long converted = 1000;
    		
    		  //if second is less than 10 (single digit)
    		  if( ((millisUntilFinished/converted)%60) < 10)
    			  //print out the single digit in UI
    			  mTime.setText(
    	    			  "Time: "+(millisUntilFinished/(60000)) 
    		  		+ ":0" 
    	      		+((millisUntilFinished/converted)%60)
    	      		);
              
    		  //if it is not than double digit will print
    		  else mTime.setText(
    	    		  "Time: "+(millisUntilFinished/(60000)) 
    	      		+":" 
    	      		+((millisUntilFinished/converted)%60)
    	      		);
    			  
    	  }
      }   
    	
		
}
