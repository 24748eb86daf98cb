/*
 * Ties five buttons of the menu layout to screens: onCreate calls open once per button id, and
 * each call registers a listener that starts that activity with an explicit Intent.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu opened from MainActivity: one button each for Schedule, Team, Stadium, Photos and
 * Videos.
 */
public class A extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_);

		open(R.id.imageView1, Schedule.class);
		open(R.id.imageView2, Team.class);
		open(R.id.imageView4, Stadium.class);
		open(R.id.imageView5, Photos.class);
		open(R.id.imageView6, Videos.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it, giving each button its own target.
	 */
	private void open(int button, final Class<? extends Activity> screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(A.this, screen));
			}
		});
	}
}
