/*
 * Downloads a list of group names as JSON on a background task and shows them in a list; tapping a
 * row opens MatchSchedule with that row's name as the "grouplist" extra. GroupAsy fetches in
 * doInBackground, then fills grouparray and the adapter in onPostExecute on the UI thread, so the
 * list stays empty until the download finishes. The click listener reads the name back from the
 * tapped row's view, not from grouparray.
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

public class Groups extends Activity 
{

	/**
	 * Backing rows for the adapter, one map per group holding a single entry under TAG_GROUP; rows
	 * are only ever appended.
	 */
	ArrayList<HashMap<String, String>> grouparray=new ArrayList<HashMap<String,String>>();
	JSONArray grouptable=null;
	ListView grouplistView;
	ListAdapter adapter;
	private static String url_group="http://api.example/futebolapp/manage/android/group.php";
	private static final String TAG_GROUPS = "groups";

	/**
	 * Same string as TAG_GROUPS: the response's array and each element's name field share the key
	 * "groups".
	 */
	private static final String TAG_GROUP= "groups";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groups);

		grouplistView=findViewById(R.id.stadiumlistView);

		new GroupAsy().execute();

		grouplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row layout puts the name in R.id.stadium, so this text is the group name
				// that MatchSchedule compares against each schedule row's group1.
				TextView groupname = view.findViewById(R.id.stadium);
				String grouplist = groupname.getText().toString();

				Intent in = new Intent(Groups.this,MatchSchedule.class);
				in.putExtra("grouplist", grouplist);
				startActivity(in);		
			}
		});

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.groups, menu);
		return true;
	}

	private class GroupAsy extends AsyncTask<String, String, JSONObject>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected JSONObject doInBackground(String... params) 
		{
			JSONParser jsonParser = new JSONParser();
			JSONObject json = jsonParser.getJSONFromUrl(url_group);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json)
		{
			try
			{
				// A null response or missing key throws here and the catch only logs, leaving the
				// list empty; an exception on a later element keeps the rows added before it.
				grouptable=json.getJSONArray(TAG_GROUPS);
				for(int i=0; i < grouptable.length(); i++)
				{
					JSONObject c = grouptable.getJSONObject(i);
					String location = c.getString(TAG_GROUP);
					Log.d("location",location);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(TAG_GROUP, location);
					grouparray.add(map);
					// Rebuilt and re-set after every element, so the list shows all rows added so
					// far.
					adapter=new SimpleAdapter
							(Groups.this, grouparray, R.layout.stadiumdatalist,new String[]{TAG_GROUP}, new int[]{R.id.stadium});
					grouplistView.setAdapter(adapter);
				}
			} catch(Exception e)
			{
				Log.d("exception",e.toString());
			}
		}
	}




}
