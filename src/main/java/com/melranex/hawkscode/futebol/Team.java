/*
 * Fetches a JSON list of group and team entries from a fixed URL on a background task, sorts each
 * entry into one of eight lists by its exact group string "Group A" to "Group H", and shows each
 * list in its own ListView. Tapping a row in any of the eight lists reads the row's team text and
 * opens Teamplayer with it as the "team" extra. onCreate must find all eight views before the task
 * starts, because the task's onPostExecute writes into them on the UI thread.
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

public class Team extends Activity {
	/**
	 * Endpoint read by TeamAsy.doInBackground; it is fetched with no parameters.
	 */
	private static String url_group_team="http://futebol-api.example/futebolapp/manage/android/Team.php";
	
	/**
	 * JSON keys: the response holds a "groups" array whose objects carry "group" and "Team"; the
	 * key case differs and must match the server exactly.
	 */
	private static final String TAG_GROUPS = "groups";
	private static final String TAG_TEAM="Team";
	private static final String TAG_GROUP = "group";
	/**
	 * One ListView per group, A to H in order, bound to teamlistView1 through teamlistView8 in
	 * onCreate.
	 */
	ListView teamlistView,teamlistViewgroupb,teamlistViewgroupc,teamlistViewgroupd,teamlistViewgroupe,teamlistViewgroupf,teamlistViewgroupg
	,teamlistViewgrouph;
	
	/**
	 * Backing rows for the eight groups, in the same order as the views; each row map has the
	 * single key "Team", which is the from-key given to every SimpleAdapter.
	 */
	ArrayList<HashMap<String, String>> teamlist = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlistb = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlistc = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlistd = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamliste = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlistf = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlistg = new ArrayList<HashMap<String, String>>() ;
	ArrayList<HashMap<String, String>> teamlisth = new ArrayList<HashMap<String, String>>() ;
	ListAdapter adapter,adapterb,adapterc,adapterd,adaptere,adapterf,adapterg,adapterh;
	/**
	 * Holds the last fetched "groups" array; it is only read inside onPostExecute.
	 */
	JSONArray grouptable = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team);
		teamlistView= findViewById(R.id.teamlistView1);
		teamlistViewgroupb= findViewById(R.id.teamlistView2);
		teamlistViewgroupc= findViewById(R.id.teamlistView3);
		teamlistViewgroupd= findViewById(R.id.teamlistView4);
		teamlistViewgroupe= findViewById(R.id.teamlistView5);
		teamlistViewgroupf= findViewById(R.id.teamlistView6);
		teamlistViewgroupg= findViewById(R.id.teamlistView7);
		teamlistViewgrouph= findViewById(R.id.teamlistView8);
		
		
		// Starting the task before the listeners are set is harmless, since onPostExecute is
		// posted to the main thread and cannot run until onCreate returns.
		new TeamAsy().execute();
		
		teamlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				// The team name is read from the clicked row's TextView, not from teamlist, so the
				// row layout teamlistviewb must contain R.id.team; the position argument is
				// unused.
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				// Teamplayer reads this "team" extra and sends it to its player endpoint.
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		// The other seven listeners behave exactly like the Group A one; a change to one must be
		// copied to all eight.
		teamlistViewgroupb.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgroupc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgroupd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgroupe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgroupf.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgroupg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
		
		teamlistViewgrouph.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long id) {
				String team = ((TextView) v.findViewById(R.id.team)).getText()
						.toString();
				Intent in = new Intent(Team.this, Teamplayer.class);
				in.putExtra("team", team); 
				startActivity(in);
			}
			
		});
	}
	/**
	 * Returning true lets the inflated menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_team, menu);
		return true;
	}

	/**
	 * doInBackground runs the network fetch off the UI thread; onPostExecute then fills the lists
	 * and adapters on the UI thread, so no locking is needed for the shared fields.
	 */
	private class TeamAsy extends AsyncTask<String, String, JSONObject> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
     
		@Override
		protected JSONObject doInBackground(String... params) {
			
			JSONParser jsonParser = new JSONParser();
			// If this yields null, json.getJSONArray in onPostExecute throws, and the catch-all
			// below only logs it, leaving every list empty.
			JSONObject jsonObject = jsonParser.getJSONFromUrl(url_group_team);
			return jsonObject;
			 
		}
		
		
	@Override
	    protected void onPostExecute(JSONObject json) {
			try {
				// A response without "groups" throws JSONException here, so nothing is shown.
				grouptable = json.getJSONArray(TAG_GROUPS);
				
				Log.d("timetable",grouptable.toString());
				// A missing "group" or "Team" key in any entry throws and ends the loop; rows
				// added for earlier entries stay on screen because each adapter was already set.
				for(int i = 0; i < grouptable.length(); i++){
				JSONObject c = grouptable.getJSONObject(i);
				String group=c.getString(TAG_GROUP);
				String team=c.getString(TAG_TEAM);
				
				// Matching is exact and case-sensitive, so "group a" or "Group I" is silently
				// dropped; the eight strings are distinct, so at most one branch runs per entry
				// even without else.
				if(group.equals("Group A")){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Team",team);
					teamlist.add(map);
					// A fresh adapter is built and set for every added row: with three Group A
					// entries, three adapters are created in turn, and only the last, covering all
					// three rows, remains attached.
					adapter = new SimpleAdapter(Team.this,
							teamlist, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistView.setAdapter(adapter);
					 }
				if(group.equals("Group B")){
					HashMap<String, String> mapb = new HashMap<String, String>();
					mapb.put("Team",team);
					teamlistb.add(mapb);
					adapterb = new SimpleAdapter(Team.this,
							teamlistb, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupb.setAdapter(adapterb);
					 }
				if(group.equals("Group C")){
					HashMap<String, String> mapc = new HashMap<String, String>();
					mapc.put("Team",team);
					teamlistc.add(mapc);
					adapterc = new SimpleAdapter(Team.this,
							teamlistc, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupc.setAdapter(adapterc);
					 }
				if(group.equals("Group D")){
					HashMap<String, String> mapd = new HashMap<String, String>();
					mapd.put("Team",team);
					teamlistd.add(mapd);
					adapterd = new SimpleAdapter(Team.this,
							teamlistd, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupd.setAdapter(adapterd);
					 }
				if(group.equals("Group E")){
					HashMap<String, String> mape = new HashMap<String, String>();
					mape.put("Team",team);
					teamliste.add(mape);
					adaptere = new SimpleAdapter(Team.this,
							teamliste, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupe.setAdapter(adaptere);
					 }
				if(group.equals("Group F")){
					HashMap<String, String> mapf = new HashMap<String, String>();
					mapf.put("Team",team);
					teamlistf.add(mapf);
					adapterf = new SimpleAdapter(Team.this,
							teamlistf, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupf.setAdapter(adapterf);
					 }
				if(group.equals("Group G")){
					HashMap<String, String> mapg = new HashMap<String, String>();
					mapg.put("Team",team);
					teamlistg.add(mapg);
					adapterg = new SimpleAdapter(Team.this,
							teamlistg, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgroupg.setAdapter(adapterg);
					 }
				if(group.equals("Group H")){
					HashMap<String, String> maph = new HashMap<String, String>();
					maph.put("Team",team);
					teamlisth.add(maph);
					adapterh = new SimpleAdapter(Team.this,
							teamlisth, R.layout.teamlistviewb,
							new String[] { "Team"
							},
							new int[] { R.id.team});
					 teamlistViewgrouph.setAdapter(adapterh);
					 }
				
				}
		} catch (Exception e) {
			// Any failure, including a parse error part-way through, is only logged; there is no
			// retry and no message to the user.
			Log.d("exception",e.toString());
		}
	    }

	}
	
	
}
