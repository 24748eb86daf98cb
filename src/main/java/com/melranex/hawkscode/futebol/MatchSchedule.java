/*
 * Shows the match schedule for one group: it reads the group name passed in the "grouplist" extra,
 * downloads the schedule rows as JSON on a background task, and in onPostExecute keeps only rows
 * whose group1 equals that name. Matching rows become maps bound by SimpleAdapter to six text
 * views in each list item; the group field itself is not displayed.
 */
package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchSchedule extends Activity 
{
	String grouplist;
	JSONArray scheduletable = null;
	ArrayList<HashMap<String, String>> schedulearry = new ArrayList<HashMap<String,String>>();
	ListView schedulelistView;
	ListAdapter adapter;
	private static String url_group_schedule="http://api.example/futebolapp/manage/android/matchschedule.php";
	/**
	 * Key of the response array; the TAG_ constants after it name fields within each element, and
	 * as map keys they also match the adapter's from array.
	 */
	private static final String TAG_SCHEDULE = "match_schedule";
	private static final String TAG_GROUP= "group1";
	private static final String TAG_MATCH = "match";
	private static final String TAG_STADIUM = "stadium";
	private static final String TAG_DATE = "date1";
	private static final String TAG_TEAM1= "teamI";
	private static final String TAG_TEAM2= "teamII";
	private static final String TAG_TIME= "time";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_schedule);

		// Needs an intent with extras holding "grouplist", as Groups supplies; the value is
		// compared exactly, case included.
		grouplist = this.getIntent().getExtras().getString("grouplist");

		schedulelistView=findViewById(R.id.stadiumlistView);

		new ScheduleAsy().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.match_schedule, menu);
		return true;
	}


	private class ScheduleAsy extends AsyncTask<String, String, JSONObject>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) 
		{
			JSONParser jsonParser = new JSONParser();
			// The URL carries no group, so filtering happens on the client in onPostExecute.
			JSONObject json = jsonParser.getJSONFromUrl(url_group_schedule);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			try
			{
				scheduletable=json.getJSONArray(TAG_SCHEDULE);
				for(int i=0; i < scheduletable.length(); i++)
				{
					JSONObject c = scheduletable.getJSONObject(i);
					// getString throws if any of these seven keys is missing, which ends the loop
					// through the catch, so an incomplete row hides itself and every later row.
					String group = c.getString(TAG_GROUP);
					String date = c.getString(TAG_DATE);
					String match= c.getString(TAG_MATCH);
					String team1 = c.getString(TAG_TEAM1);
					String team2 = c.getString(TAG_TEAM2);
					String time = c.getString(TAG_TIME);
					String stadium= c.getString(TAG_STADIUM);
					
					if(group.equals(grouplist))
					{
						HashMap<String, String> map2 = new HashMap<String, String>();
						map2.put(TAG_DATE, date);
						map2.put(TAG_TIME, time);
						map2.put(TAG_STADIUM, stadium);
						map2.put(TAG_MATCH, match);
						map2.put(TAG_TEAM1, team1);
						map2.put(TAG_TEAM2, team2);

						schedulearry.add(map2);
						// From keys and view ids pair by position, e.g. TAG_MATCH fills
						// R.id.match_nos and TAG_TIME fills R.id.match_time.
						adapter=new SimpleAdapter
								(MatchSchedule.this, schedulearry, R.layout.matchschedule_listdata,new String[]{TAG_DATE,TAG_MATCH,TAG_STADIUM,TAG_TEAM1,TAG_TEAM2,TAG_TIME}, new int[]{R.id.match_date,R.id.match_nos,R.id.match_stadium,R.id.team1,R.id.team2,R.id.match_time});
						schedulelistView.setAdapter(adapter);
					}
				}
			} 
			catch(Exception e)
			{
				Log.d("exception",e.toString());
			}
		}
	}
}
