/*
 * Runs a full-screen slideshow that puts a random background image behind a random word. A Handler
 * on the UI thread posts delayed messages to itself, and each message handles one step. The step
 * counter `flashProgress` is shared between `onCreate` and the handler. Step 0 shows an image with
 * no word for 500 ms. Steps 1 to 9 each show a word and an image for `imageTimer` ms, then the
 * counter returns to 1. `onDestroy` removes the pending messages to stop the loop, and `onStart`
 * and `onStop` open and close an analytics session.
 */
package com.media.chantdroid;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class ImageFlipper extends Activity {

	ImageView imageFlip;
	TextView meditateWord;
	View mlayout;
	Animation animIn;
	Animation animOut;
	/**
	 * Both indexes are drawn again on every message, so consecutive steps can repeat the same word
	 * or image.
	 */
	int randomWord;
	int imageNumber;
	/**
	 * The handler reads this step counter. It is 0 only for the very first message and then cycles
	 * through 1 to 9.
	 */
	int flashProgress = 0;
	int imageTimer = 30000;	//How Long Should Each Image Be Viewed? (Milliseconds)
	Handler flash;
	private Random rand = new Random();
    static final String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";
	
	/**
	 * "harmony" appears twice among the 30 entries, so it is drawn with a 2 in 30 chance against 1
	 * in 30 for each other word.
	 */
	private String[] pWords = {"love","harmony","clarity","peace","intelligence","beauty","compassion","joy","calm","happiness",
			"wisdom","acceptance","forgiveness","purity","harmony","unity","balance","surrender","appreciation",
			"gratitude","freedom","infinity","reflection","eternal","humble","truth","depth","connection","quiet","stillness"};
	/**
	 * `nextInt(imageIds.length)` returns 0 to 8 for these nine entries, so every drawn index is
	 * valid however many entries the array holds.
	 */
	private Integer[] imageIds = {
            R.drawable.flipimage_00,
            R.drawable.flipimage_01,
            R.drawable.flipimage_02,
            R.drawable.flipimage_03,
            R.drawable.flipimage_04,
            R.drawable.flipimage_05,
            R.drawable.flipimage_07,
            R.drawable.flipimage_08,
            R.drawable.flipimage_09
    };
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the display awake through the long per-image timers.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.flipper);
		meditateWord = (TextView) findViewById(R.id.medWord);
		mlayout = findViewById(R.id.flipLayout);
		
		animIn = AnimationUtils.loadAnimation(this, R.anim.mainfadein);
		animOut = AnimationUtils.loadAnimation(this, R.anim.splashfadeout);
		
		// Created on the main thread, this Handler uses that thread's looper, so `handleMessage`
		// runs on the UI thread and may update views.
		flash = new Handler(){
			@Override
			public void handleMessage (Message msg){
				super.handleMessage(msg);
				randomWord = rand.nextInt(pWords.length);
				imageNumber = rand.nextInt(imageIds.length);
				// The switch reads the field, not `msg.what`, so the value passed to
				// `sendEmptyMessage` has no effect on which step runs.
				switch(flashProgress){
				// The opening step shows only the image and moves to the first word step after 500
				// ms.
				case 0: meditateWord.setText("");
				mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
					flashProgress++;
					sendEmptyMessageDelayed(0, 500);
					break;
				case 1: 
					// Steps 1 to 9 do the same work, and each one schedules the next message after
					// `imageTimer`.
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 2:
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
					mlayout.setBackgroundResource(imageIds[imageNumber]);
					mlayout.invalidate();
					flashProgress++;
					sendEmptyMessageDelayed(0, imageTimer);
					break;
				case 3: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 4: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 5: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 6: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 7: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 8: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				break;
				case 9: 
					meditateWord.setText((pWords[randomWord]));
					mlayout.startAnimation(animIn);
				mlayout.setBackgroundResource(imageIds[imageNumber]);
				mlayout.invalidate();
				flashProgress++;
				sendEmptyMessageDelayed(0, imageTimer);
				// Loop back to the first word step
				flashProgress = 1;
				break;
				}
				
				
				
			}
		};
		// Starts the loop at once, while `flashProgress` is still 0.
		flash.sendEmptyMessage(flashProgress);
		
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.flipperclose, menu);

        return true;
    }

    //React to menu item selections
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.flipperclose:
            	// Finishing leads to `onDestroy`, which clears the queued steps.
            	finish();
                break;
        }

        return true;
    }
	


    
    @Override
    public void onStart()
    {
       super.onStart();
       // startflurryapp
       FlurryAgent.onStartSession(this, FLURRY_APP_KEY);
    }
    
    /** Removes the pending steps so the loop ends with the activity. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message. Without this call the loop would keep
        // posting to the views of a destroyed activity.
        flash.removeCallbacksAndMessages(null);
    }

    @Override
	public void onStop()
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
    
}
