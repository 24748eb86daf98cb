package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Static screen: shows its layout and options menu and loads no data.
 */
public class FinalMatch extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_final_match);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.final_match, menu);
		return true;
	}

}
