/*
 * Drives the backend-reading screens under Robolectric against a local HTTP server built by
 * stubs.Backend from stubs/data.tsv. startBackend and stopBackend wrap every test, and between
 * them the JVM proxy properties send the app's absolute URLs to that server. Loading is
 * asynchronous, so each test polls with waitFor, which also runs the main looper, then checks list
 * rows and the Intents that taps start.
 */
package com.melranex.hawkscode.futebol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.Backend;

/** The screens that read the backend, each against the stand-in in stubs/, reached through the HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class BackendScreensTest {

	private HttpServer backend;

	@Before
	public void startBackend() throws Exception {
		// Port 0 lets the system pick a free port; the real one is read back from the server's
		// address.
		backend = Backend.start(0, Paths.get("stubs/data.tsv"));
		// With these properties set, HttpURLConnection sends plain HTTP requests to this server
		// whatever host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
	}

	@After
	public void stopBackend() {
		backend.stop(0);
		// Cleared so later tests in the same JVM don't route through a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Polls every 20 ms for at most 10 s, idling the main looper each round so results posted to
	 * the main thread get applied; past the deadline the assertion fails with "timed out".
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Returns once the list has an adapter with exactly rows items; any other count keeps waiting
	 * until the timeout.
	 */
	private static ListView loaded(Activity activity, int id, int rows) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a row and returns the Intent that the tap started. */
	private static Intent tap(Activity activity, ListView list, int position) {
		// The row view is built from the adapter because the list is never laid out here; position
		// also serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// getNextStartedActivity removes the Intent it returns, so each tap's Intent is read once.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void scheduleListsCategoriesAndOpensRounds() throws Exception {
		Schedule schedule = Robolectric.setupActivity(Schedule.class);
		// Six rows, one per category, in data order.
		ListView list = loaded(schedule, R.id.stadiumlistView, 6);
		String[] categories = { "Group Stage", "Round of 16", "Quarter-finals", "Semi-finals", "Third Place Match", "Final" };
		for (int i = 0; i < categories.length; i++) {
			assertEquals(categories[i], text(list.getAdapter().getView(i, null, list), R.id.stadium));
		}
		// Row 0 opens Groups and the last row, 5, opens FinalMatch.
		assertEquals(Groups.class.getName(), tap(schedule, list, 0).getComponent().getClassName());
		assertEquals(FinalMatch.class.getName(), tap(schedule, list, 5).getComponent().getClassName());
	}

	@Test
	public void groupOpensOnlyItsMatches() throws Exception {
		Groups groups = Robolectric.setupActivity(Groups.class);
		// Eight groups; tapping the first passes its name under the extra key "grouplist".
		Intent open = tap(groups, loaded(groups, R.id.stadiumlistView, 8), 0);
		assertEquals(MatchSchedule.class.getName(), open.getComponent().getClassName());
		assertEquals("Group A", open.getStringExtra("grouplist"));

		// Built with that Intent so MatchSchedule sees the same extra the tap produced.
		MatchSchedule matches = Robolectric.buildActivity(MatchSchedule.class, open).setup().get();
		// Two rows means only Group A's matches are shown, not every match in the data.
		ListView list = loaded(matches, R.id.stadiumlistView, 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("17 June 2014", text(row, R.id.match_date));
		assertEquals("17", text(row, R.id.match_nos));
		assertEquals("Estadio Castelao", text(row, R.id.match_stadium));
		assertEquals("Brazil", text(row, R.id.team1));
		assertEquals("Mexico", text(row, R.id.team2));
		assertEquals("16:00", text(row, R.id.match_time));
	}

	@Test
	public void teamsGoToTheirGroupListsAndOpenTheirPlayers() throws Exception {
		Team team = Robolectric.setupActivity(Team.class);
		int[] lists = { R.id.teamlistView1, R.id.teamlistView2, R.id.teamlistView3, R.id.teamlistView4,
				R.id.teamlistView5, R.id.teamlistView6, R.id.teamlistView7, R.id.teamlistView8 };
		String[] firsts = { "Brazil", "Spain", "Colombia", "Uruguay", "Switzerland", "Argentina", "Germany", "Belgium" };
		// Only group H's list is awaited; the loop then reads the other seven at once, so they
		// must already be filled by then.
		ListView groupH = loaded(team, R.id.teamlistView8, 1);
		for (int i = 0; i < lists.length; i++) {
			ListView list = (ListView) team.findViewById(lists[i]);
			// Group A's list holds three teams, every other group one.
			assertEquals(i == 0 ? 3 : 1, list.getAdapter().getCount());
			assertEquals(firsts[i], text(list.getAdapter().getView(0, null, list), R.id.team));
		}
		// Position 2 of group A is Mexico, passed to Teamplayer under the extra key "team".
		Intent open = tap(team, (ListView) team.findViewById(R.id.teamlistView1), 2);
		assertEquals(Teamplayer.class.getName(), open.getComponent().getClassName());
		assertEquals("Mexico", open.getStringExtra("team"));
		assertEquals("Belgium", tap(team, groupH, 0).getStringExtra("team"));
	}

	@Test
	public void playersAreListedWithTheirDownloadedImages() throws Exception {
		Intent open = new Intent().putExtra("team", "Brazil");
		Teamplayer players = Robolectric.buildActivity(Teamplayer.class, open).setup().get();
		ListView list = loaded(players, R.id.teamplayer_listView1, 2);
		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(1, null, list);
		assertEquals("Neymar", text(row, R.id.player_name));
		assertEquals("Forward", text(row, R.id.player_position));
		for (int i = 0; i < 2; i++) {
			// Downloads are expected at cacheDir/wpta_<row>.png, so row 0 uses wpta_0.png and row
			// 1 wpta_1.png.
			File image = new File(players.getCacheDir(), "wpta_" + i + ".png");
			Map<?, ?> item = (Map<?, ?>) adapter.getItem(i);
			// The row map's "image" value must become that file's path, which may happen after the
			// list itself appears, so each row is awaited.
			waitFor(() -> image.getPath().equals(item.get("image")));
			assertTrue(image.length() > 0);
		}
	}

	@Test
	public void teamWithoutPlayersLeavesTheListEmpty() throws Exception {
		Teamplayer players = Robolectric.buildActivity(Teamplayer.class, new Intent().putExtra("team", "Mexico"))
				.setup().get();
		// Mexico has no players in the data, so there is no row to wait for; the test waits for
		// the "Json Received" log, then idles ten more rounds so a late adapter would be set
		// before the check.
		waitFor(() -> !ShadowLog.getLogsForTag("Json Received").isEmpty());
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(((ListView) players.findViewById(R.id.teamplayer_listView1)).getAdapter());
	}

	@Test
	public void stadiumOpensItsDetailWithPhoto() throws Exception {
		Stadium stadium = Robolectric.setupActivity(Stadium.class);
		// Three stadiums; the first passes its city under "Location".
		Intent open = tap(stadium, loaded(stadium, R.id.stadiumlistView, 3), 0);
		assertEquals(Stadium_Detail.class.getName(), open.getComponent().getClassName());
		assertEquals("Sao Paulo", open.getStringExtra("Location"));

		Stadium_Detail detail = Robolectric.buildActivity(Stadium_Detail.class, open).setup().get();
		ListView list = loaded(detail, R.id.listView1, 1);
		String photo = new File(detail.getCacheDir(), "wpta_0.png").getPath();
		// The detail row's "image" must become the cached wpta_0.png path once the photo is
		// downloaded.
		waitFor(() -> photo.equals(((Map<?, ?>) list.getAdapter().getItem(0)).get("image")));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Arena de Sao Paulo", text(row, R.id.stadium_name));
		assertEquals("61606", text(row, R.id.stadium_capacity));
		assertEquals("Sao Paulo", text(row, R.id.stadium_city));
		assertEquals("Subtropical", text(row, R.id.stadium_climate));
		assertEquals("UTC-3", text(row, R.id.stadium_time_zone));
		assertTrue(new File(photo).length() > 0);
	}

	@Test
	public void listStaysEmptyWithNoBackend() throws Exception {
		// Stopped before the screen starts, so its request cannot connect.
		backend.stop(0);
		Schedule schedule = Robolectric.setupActivity(Schedule.class);
		// The failure shows only as a log under the tag "exception"; the screen must then have no
		// adapter and stay open.
		waitFor(() -> !ShadowLog.getLogsForTag("exception").isEmpty());
		assertNull(((ListView) schedule.findViewById(R.id.stadiumlistView)).getAdapter());
		assertFalse(schedule.isFinishing());
	}
}
