/*
 * Shows details for one stadium location and downloads its photo. onCreate reads the "Location"
 * extra and starts StadiumLoaderTask. That task POSTs the location and turns each "stadium"
 * element into a row map with a placeholder image. On the UI thread it sets the adapter on list
 * and starts one ImageLoaderTask per row. Each ImageLoaderTask saves the photo as a PNG in the
 * cache directory and puts the file path into the row's "image" entry.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class Stadium_Detail extends Activity {

	private static String url_stadium_detail = "http://futebol.example/futebolapp/manage/android/stadium_detail.php";
	private static final String TAG_PHOTOS = "photo";
	private static final String TAG_STADIUM_JSON = "stadium";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_ABOUT = "about_stadium";
	private static final String TAG_CAPACITY = "capacity";
	private static final String TAG_CLIMATE = "climate";
	private static final String TAG_LOCATION = "location";
	private static final String TAG_TIME_ZONE = "time_zone";
	private static final String TAG_STADIUM_NAME = "stadium_name";
	JSONArray stadiumjson = null;
	JSONParserr jsonParser = new JSONParserr();
	ArrayList < HashMap < String, Object >> stadiumarray = new ArrayList < HashMap < String, Object >> ();
	SimpleAdapter adapter;
	ListView list;
	String stadium_photo;
	String stadium_name, stadium_capacity, stadium_climate, stadium_time_zone, stadium_about;
	TextView Stadiumname, capacity, climate, city, timezone, about;
	String location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stadium__detail);

		// Requires the extras bundle and this key; Stadium's click handler puts it when starting
		// this screen.
		location = getIntent().getExtras().getString("Location");

		Log.d("Location", location);

		new StadiumLoaderTask().execute();

	}

	private class ImageLoaderTask extends AsyncTask < HashMap < String, Object > , // Input data
	Void, // Progress
	HashMap < String, Object >> { // Results
		@Override
		protected HashMap < String, Object > doInBackground(HashMap < String, Object > ...hm) {
			// The input is the adapter's own row map: "flag_path" holds the photo URL from the
			// response and "position" holds the row index.
			String imgUrl = (String) hm[0].get("flag_path");
			int position = (Integer) hm[0].get("position");
			HashMap < String, Object > photo = null;
			HttpURLConnection urlConnection = null;

			try {
				URL url = new URL(imgUrl);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.connect();
				InputStream iStream = urlConnection.getInputStream();

				Log.d("steram", iStream.toString());
				File cacheDirectory = getBaseContext().getCacheDir();

				// One file per row index, e.g. row 2 is written to wpta_2.png; loading that row
				// again overwrites the file.
				File tmpFile = new File(cacheDirectory.getPath() + "/wpta_" + position + ".png");


				FileOutputStream fOutStream = new FileOutputStream(tmpFile);
				try {
					// If the stream cannot be decoded, decodeStream returns null and the compress
					// call throws, so photo stays null.
					Bitmap b = BitmapFactory.decodeStream(iStream);
					b.compress(Bitmap.CompressFormat.PNG, 100, fOutStream);
					fOutStream.flush();
				} finally {
					fOutStream.close();
				}

				photo = new HashMap < String, Object > ();

				photo.put("image", tmpFile.getPath());
				photo.put("position", position);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}

			// Null whenever any step above throws, which onPostExecute treats as a failed
			// download.
			return photo;
		}

		@Override
		protected void onPostExecute(HashMap < String, Object > result) {
			// the download failed; keep the placeholder image
			if (result == null) {
				return;
			}
			String path = (String) result.get("image");
			int position = (Integer) result.get("position");
			// StadiumLoaderTask set this adapter before starting the task, so position indexes the
			// same stadiumarray row.
			SimpleAdapter adapter = ((SimpleAdapter) list.getAdapter());

			HashMap < String, Object > data =
			(HashMap < String, Object > ) adapter.getItem(position);
			// Replaces the placeholder resource id with a file path; SimpleAdapter binds a String
			// to an ImageView as a URI, so the saved file appears after the refresh.
			data.put("image", path);
			adapter.notifyDataSetChanged();
		}
	}

	class StadiumLoaderTask extends AsyncTask < String, Void, SimpleAdapter > {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected SimpleAdapter doInBackground(String...args) {

			// making HTTP request
			// check log cat fro response

			// building parameters
			List < NameValuePair > params = new ArrayList < NameValuePair > ();
			params.add(new BasicNameValuePair(TAG_LOCATION, location));

			JSONObject json = jsonParser.makeHttpRequest(url_stadium_detail,
					"POST", params);

			// checking log for json response
			Log.d("Json Received", json.toString());

			// success tag for json
			try {
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves adapter null, which onPostExecute treats
				// as no data.
				if (success == 1) {
					stadiumjson = json.getJSONArray(TAG_STADIUM_JSON);

					for (int i = 0; i < stadiumjson.length(); i++) {

						JSONObject c = stadiumjson.getJSONObject(i);

						stadium_name = c.getString(TAG_STADIUM_NAME);
						stadium_capacity = c.getString(TAG_CAPACITY);
						stadium_climate = c.getString(TAG_CLIMATE);
						stadium_time_zone = c.getString(TAG_TIME_ZONE);
						stadium_about = c.getString(TAG_ABOUT);
						stadium_photo = c.getString(TAG_PHOTOS);
						// Assigned only when at least one element exists; with an empty array,
						// adapter stays null and list is never used.
						list = findViewById(R.id.listView1);

						HashMap < String, Object > map
						= new HashMap < String, Object > ();

						map.put(TAG_STADIUM_NAME, stadium_name);
						map.put(TAG_CAPACITY, stadium_capacity);
						map.put(TAG_CLIMATE, stadium_climate);
						// The city is the requested location, not a field of the response.
						map.put("city", location);
						map.put(TAG_TIME_ZONE, stadium_time_zone);
						map.put(TAG_ABOUT, stadium_about);
						// This placeholder is shown until ImageLoaderTask writes a path here;
						// "flag_path" keeps the URL that task downloads.
						map.put("image", R.drawable.blank);
						map.put("flag_path", stadium_photo);
						stadiumarray.add(map);

						// The from and to arrays pair up by index, so each key fills the view at
						// the same index; "about_stadium" stays in the map but is not bound.
						adapter = new SimpleAdapter(Stadium_Detail.this, stadiumarray, R.layout.stadium_listview, new String[] {
								TAG_STADIUM_NAME,
								TAG_CAPACITY,
								"city",
								TAG_CLIMATE,
								TAG_TIME_ZONE,
								"image"
							}, new int[] {
								R.id.stadium_name,
								R.id.stadium_capacity,
								R.id.stadium_city,
								R.id.stadium_climate,
								R.id.stadium_time_zone,
								R.id.imageView1
							});

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return adapter;
		}

		@Override
		protected void onPostExecute(SimpleAdapter adapter) {
			// no stadium data was received
			if (adapter == null) {
				return;
			}
			list.setAdapter(adapter);
			for (int i = 0; i < adapter.getCount(); ++i) {
				HashMap < String, Object > stadium =
				(HashMap < String, Object > ) adapter.getItem(i);
				String imgUrl = (String) stadium.get("flag_path");


				ImageLoaderTask imageLoaderTask = new ImageLoaderTask();

				stadium.put("flag_path", imgUrl);
				// Stores the row index so ImageLoaderTask can find this row again and name its
				// cache file.
				stadium.put("position", i);

				// Each row gets its own task, which updates only the row at its stored position.
				imageLoaderTask.execute(stadium);

			}

		}

	}

}
