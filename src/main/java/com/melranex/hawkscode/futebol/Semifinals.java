package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Static screen showing only its layout, with the options menu from R.menu.semifinals.
 */
public class Semifinals extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_semifinals);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.semifinals, menu);
		return true;
	}

}
