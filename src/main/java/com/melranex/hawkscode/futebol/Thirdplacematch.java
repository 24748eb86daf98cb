package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows its layout and menu; it loads no data.
 */
public class Thirdplacematch extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdplacematch);

  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.thirdplacematch, menu);
		return true;
	}

}
