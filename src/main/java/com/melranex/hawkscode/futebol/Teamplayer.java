package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the players of the team named in the "team" extra. It posts that name to the player
 * endpoint, then downloads each player's image into the cache.
 */
public class Teamplayer extends Activity {

	// Values from web api player.php page
	private static String url_player = "http://futebol-api.example/futebolapp/manage/android/player.php";
	
	
	String player_name, player_position,player_image,team;

	// Tags for interface page
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_TEAM_JSON = "groups";
	private static final String TAG_TEAM_NAME = "teamrname";
	private static final String TAG_PLAYER_NAME = "player_name";
	private static final String TAG_PLAYER_POSITION = "player_position";
	private static final String TAG_PLAYER_IMAGE = "image";
	

	// json array
	JSONArray teamjson = null;

	// Creating JSON Parser object
	JSONParserr jsonParser = new JSONParserr();

	// For the ListView
	ArrayList<HashMap<String, Object>> playerarray = new ArrayList<HashMap<String, Object>>();
	ListView list;

	SimpleAdapter adapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamplayer);
		Bundle extras = getIntent().getExtras();
		// getExtras() returns null when the intent carries no extras, which would throw here.
		// Start this activity only with the "team" extra.
		team=extras.getString("team");
		Log.d("tean",team);
		
		new PlayerLoaderTask().execute();
	}
	
	// class for Load the image
		private class ImageLoaderTask extends
		AsyncTask<HashMap<String, Object>, Void, HashMap<String, Object>> {

// doInBackground will do Background operation and Save the file and fetch information

	@Override
	protected HashMap<String, Object> doInBackground(
			HashMap<String, Object>... hm) {

		// Both keys are put by PlayerLoaderTask.onPostExecute: "flag_path" is the remote image URL
		// and "position" is the row index.
		String imgUrl = (String) hm[0].get("flag_path");
		int position = (Integer) hm[0].get("position");
		// Execute this method from background thread
		HashMap<String, Object> record = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(imgUrl);


			urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.connect();


			InputStream iStream = urlConnection.getInputStream();
			Log.d("steram",iStream.toString());
			// First save the file to phone memory
			File cacheDirectory = getBaseContext().getCacheDir();
			// The file name is keyed by row, for example row 3 gives wpta_3.png. Rows never share
			// a file, and reloading overwrites the same names.
			File tmpFile = new File(cacheDirectory.getPath() + "/wpta_"
					+ position + ".png");

			FileOutputStream fOutStream = new FileOutputStream(tmpFile);
			try {
				// Now write the image as PNG
				Bitmap b = BitmapFactory.decodeStream(iStream);
				// decodeStream returns null for undecodable data. compress then throws, the catch
				// returns null, and the row keeps its placeholder.
				b.compress(Bitmap.CompressFormat.PNG, 100, fOutStream);

				fOutStream.flush();
			} finally {
				fOutStream.close();
			}

			record = new HashMap<String, Object>();
			// SimpleAdapter treats a String bound to an ImageView as a URI or path. The Integer
			// put earlier is treated as a resource id.
			record.put("image", tmpFile.getPath());
			record.put("position", position);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}

		return record;
	}

// onPostExecute will set the interface page

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		// Download failed, keep the placeholder image
		if (result == null) {
			return;
		}
		String path = (String) result.get("image");
		int position = (Integer) result.get("position");

		// The position indexes the adapter's data, which matches because it was set from the loop
		// index i.
		SimpleAdapter adapter1 = (SimpleAdapter) list.getAdapter();
		// Update the path of avatar image
		((HashMap<String, Object>) adapter1.getItem(position)).put(
				"image", path);
		// Refresh the list
		adapter1.notifyDataSetChanged();
	

	}
}


// Background Async Task to fetch the players of the team
	class PlayerLoaderTask extends AsyncTask<String, Void, SimpleAdapter> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		
// doInBackground will do Background operation and Fetch information
		protected SimpleAdapter doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair(TAG_TEAM_NAME, team));

			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(url_player,
					"POST", params);
			Log.d("Json Received",json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves the adapter null, so onPostExecute shows nothing.
				if (success == 1) {
					teamjson =json.getJSONArray(TAG_TEAM_JSON);

						// looping through all players
					for (int i = 0; i < teamjson.length(); i++) {
						JSONObject c = teamjson.getJSONObject(i);

			
						// Storing each json item in variable

						player_name = c.getString(TAG_PLAYER_NAME);
						player_position = c.getString(TAG_PLAYER_POSITION);
						player_image=c.getString(TAG_PLAYER_IMAGE);

						list = findViewById(R.id.teamplayer_listView1);
						
						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Add each data in To hash Map
						map.put(TAG_PLAYER_NAME, player_name);
						map.put(TAG_PLAYER_POSITION, player_position);
						// Placeholder until ImageLoaderTask replaces it with a cached file path.
						map.put("image", R.drawable.blank);
						map.put("flag_path",player_image);
						
						playerarray.add(map);

				// Every pass rebuilds the adapter over the shared playerarray. The one returned
				// therefore covers all rows.
				adapter = new SimpleAdapter(
							Teamplayer.this, playerarray,
							R.layout.learning_list,
							new String[] { TAG_PLAYER_NAME, TAG_PLAYER_POSITION, "image" },
							new int[] { R.id.player_name, R.id.player_position, R.id.learning_img });
					
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return adapter;

		}
		protected void onPostExecute(SimpleAdapter adapter) {
			// No players were loaded
			if (adapter == null || list == null) {
				return;
			}
			list.setAdapter(adapter);

			// Set images for the player list
			for (int i = 0; i < adapter.getCount(); i++) {
				HashMap<String, Object> hm = (HashMap<String, Object>) adapter
						.getItem(i);
				// Get the path of the image file
				String imgUrl = (String) hm.get("flag_path");
				ImageLoaderTask imageLoaderTask = new ImageLoaderTask();

				// Pass the image path and position of the image in the list
				hm.put("flag_path", imgUrl);
				hm.put("position", i);

				// Start downloading the image
				imageLoaderTask.execute(hm);
			}
			
		}
	}


}
