/*
 * Lists stadium locations downloaded from a server and opens Stadium_Detail for the tapped one.
 * StadiumAsy fetches a JSON object off the UI thread. It then reads each element's "location" from
 * the "groups_name" array into locationarray and binds that list to the view. The click handler
 * reads the shown text back from the row and passes it as the "Location" extra that Stadium_Detail
 * reads.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Show List of stadium along with stadium details
 *
 */
public class Stadium extends Activity {

	ArrayList < HashMap < String, String >> locationarray = new ArrayList < HashMap < String, String >> ();
	JSONArray stadiumtable = null;
	ListView stadiumlistView;
	private static String url_stadium = "http://futebol.example/futebolapp/manage/android/stadium.php";

	private static final String TAG_LOCATION = "location";
	/**
	 * The stadium array is read under "groups_name", while each element's value is read under
	 * "location".
	 */
	private static final String TAG_STADIUM = "groups_name";

	ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stadium);

		stadiumlistView = findViewById(R.id.stadiumlistView);
		new StadiumAsy().execute();

		stadiumlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The name comes from the row's TextView, so it is exactly the text SimpleAdapter
				// bound from the "location" key.
				TextView tv = view.findViewById(R.id.stadium);
				String name = tv.getText().toString();

				Intent in = new Intent(Stadium.this, Stadium_Detail.class);
				in.putExtra("Location", name);
				startActivity(in);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.stadium, menu);
		return true;
	}

	private class StadiumAsy extends AsyncTask < String,
	String, JSONObject > {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected JSONObject doInBackground(String...args) {

			JSONParser jsonParser = new JSONParser();
			// Getting JSON from URL
			JSONObject jsonObject = jsonParser.getJSONFromUrl(url_stadium);

			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			try {


				// A null response or a missing key throws here and is only logged in the catch,
				// leaving the list empty.
				stadiumtable = json.getJSONArray(TAG_STADIUM);

				for (int i = 0; i < stadiumtable.length(); i++) {
					String location = stadiumtable.getJSONObject(i).getString(TAG_LOCATION);

					Log.d("location", location);

					HashMap < String, String > map = new HashMap < String, String > ();
					map.put(TAG_LOCATION, location);

					locationarray.add(map);

					// Rebuilt and set on each pass over the growing locationarray; after the final
					// pass it holds every location.
					adapter = new SimpleAdapter(Stadium.this, locationarray, R.layout.stadiumdatalist, new String[] {
							"location"
						}, new int[] {
							R.id.stadium
						});
					stadiumlistView.setAdapter(adapter);

				}

			} catch (Exception e) {
				Log.d("exception", e.toString());

			}

		}

	}

}
