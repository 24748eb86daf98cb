/*
 * Shows a list of schedule categories fetched from a server and opens a fixed screen for the
 * tapped row. onCreate starts CategoryAsy and installs the click listener. CategoryAsy downloads a
 * JSON object in the background and, on the UI thread, copies its "categories" array into
 * categoryarray for a SimpleAdapter. The click handler never reads the row text, so the server's
 * order must match the six target screens.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Schedule extends Activity {

	/**
	 * Adapter backing list; each map holds one value under "category", which is bound to the
	 * R.id.stadium view.
	 */
	ArrayList < HashMap < String, String >> categoryarray = new ArrayList < HashMap < String, String >> ();
	JSONArray categorytable = null;
	ListView categorylistView;
	private static String url_category = "http://futebol.example/futebolapp/manage/android/category.php";
	private static final String TAG_CATEGORIES = "categories";
	private static final String TAG_CATEGORY = "category";
	
	ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);

		categorylistView = findViewById(R.id.stadiumlistView);
		// The download is asynchronous, so the list stays empty until onPostExecute fills it.
		new CategoryAsy().execute();

		categorylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Index 0 opens Groups, 1 Roundof16, 2 Quarterfinal, 3 Semifinals, 4
				// Thirdplacematch and 5 FinalMatch; an index above 5 matches no branch and does
				// nothing.
				if (position == 0) {
					
					Intent in = new Intent(Schedule.this, Groups.class);

					startActivity(in);
				}
				if (position == 1) {
					
					Intent in = new Intent(Schedule.this, Roundof16.class);

					startActivity(in);
				}
				if (position == 2) {
					
					Intent in = new Intent(Schedule.this, Quarterfinal.class);

					startActivity(in);
				}
				if (position == 3) {
					
					Intent in = new Intent(Schedule.this, Semifinals.class);

					startActivity(in);
				}
				if (position == 4) {
					
					Intent in = new Intent(Schedule.this, Thirdplacematch.class);

					startActivity(in);
				}
				if (position == 5) {
					
					Intent in = new Intent(Schedule.this, FinalMatch.class);

					startActivity(in);
				}

			}
		});

	}

	private class CategoryAsy extends AsyncTask < String,
	String, JSONObject > {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected JSONObject doInBackground(String...args) {

			JSONParser jsonParser = new JSONParser();
			// Getting JSON from URL
			JSONObject jsonObject = jsonParser.getJSONFromUrl(url_category);

			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			try {


				// A null response or a missing key throws here and is caught below, where it is
				// only logged, so the list stays empty.
				categorytable = json.getJSONArray(TAG_CATEGORIES);

				for (int i = 0; i < categorytable.length(); i++) {
					String category = categorytable.getJSONObject(i).getString(TAG_CATEGORY);

					HashMap < String, String > map = new HashMap < String, String > ();
					map.put("category", category);

					categoryarray.add(map);

					// A new adapter over the list built so far is set on every pass, so after the
					// last pass the view shows all categories.
					adapter = new SimpleAdapter(Schedule.this, categoryarray, R.layout.stadiumdatalist, new String[] {
							"category"
						}, new int[] {
							R.id.stadium
						});
					categorylistView.setAdapter(adapter);

				}

			} catch (Exception e) {
				Log.d("exception", e.toString());

			}

		}

	}

}
