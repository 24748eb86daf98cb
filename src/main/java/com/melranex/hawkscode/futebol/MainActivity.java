/*
 * Plays a sound once, then shows a live countdown in days, hours, minutes and seconds to a fixed
 * target moment, and opens activity A when the menu image is tapped. The timer is created in
 * onCreate and cancelled in onDestroy so its ticks stop updating views once the activity is gone.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity
{
	TextView textday,texthour, textminutes, textseconds;
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.shank);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				// Frees the player once playback ends; the local mp is not used again after start.
				player.release();
			}
		});
		mp.start();

		textday = findViewById(R.id.day);
		texthour = findViewById(R.id.hours);
		textminutes = findViewById(R.id.minutes);
		textseconds = findViewById(R.id.seconds);

		// countdown target time
		Time TimerSet = new Time();
		TimerSet.set(0, 0, 28, 12, 5, 2014);
		TimerSet.normalize(true);
		long targetMillis = TimerSet.toMillis(true);

		// current time
		Time TimeNow = new Time();
		TimeNow.setToNow();
		TimeNow.normalize(true);
		long nowMillis = TimeNow.toMillis(true);

		//new time from now to trigger time
		long millisset = (targetMillis- nowMillis);

		// If the target is already past, millisset is zero or negative and CountDownTimer calls
		// onFinish straight away, showing "done!".
		timer = new CountDownTimer(millisset, 1000) 
		{
			public void onTick(long millisUntilFinished)
			{
				// Example: 90061000 ms left is 90061 s, giving D=1, H=(90061-86400)/3600=1,
				// M=(90061-90000)/60=1, S=90061%60=1.
				int D = (int) (millisUntilFinished / 1000 / 86400);
				int H = (int) ((millisUntilFinished / 1000 - ( D * 86400)) / 3600);
				int M = (int) ((millisUntilFinished / 1000 - ( D * 86400 + H * 3600)) / 60);
				int S = (int) (millisUntilFinished / 1000 % 60);

				textday.setText( D + "");
				texthour.setText( H + "");
				textminutes.setText( M + "");
				textseconds.setText( S + "");
			}

			public void onFinish() {
				textday.setText("done!");
			}
		}.start();

	
		ImageView menuImage= findViewById(R.id.imageView3);
		menuImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent m= new Intent(MainActivity.this,A.class);
				startActivity(m);
			}
		});

	}

	@Override
	protected void onDestroy()
	{
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
