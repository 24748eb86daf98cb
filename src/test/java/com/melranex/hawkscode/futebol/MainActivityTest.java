/*
 * Checks the countdown on MainActivity and its button to the menu A. The system clock is fixed
 * before each activity starts, so the shown values depend only on the chosen moment, and the main
 * looper is idled once before the text views are read.
 */
package com.melranex.hawkscode.futebol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void registerSound() {
		// Every sound source gets a 500 ms clip with no preparation delay; without registered
		// media info the shadow MediaPlayer rejects the data source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void countsDownToKickOffAndOpensTheMenu() {
		// MainActivity's target: hour 28 of 12 June 2014, that is 04:00 on 13 June.
		Calendar kickOff = Calendar.getInstance(TimeZone.getDefault());
		// clear() zeroes every field, milliseconds included, so the target sits exactly on the
		// hour.
		kickOff.clear();
		kickOff.set(2014, Calendar.JUNE, 13, 4, 0, 0);
		// 3 d 5 h 7 min 9 s is (77 × 3600 + 429) s = 277,629 s; the extra 500 ms gives 277,629,500
		// ms, leaving the whole seconds at 9.
		long left = ((3 * 24 + 5) * 3600 + 7 * 60 + 9) * 1000L + 500;
		SystemClock.setCurrentTimeMillis(kickOff.getTimeInMillis() - left);

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", text(activity, R.id.day));
		assertEquals("5", text(activity, R.id.hours));
		assertEquals("7", text(activity, R.id.minutes));
		assertEquals("9", text(activity, R.id.seconds));

		// imageView3 is the button that opens the menu activity A.
		activity.findViewById(R.id.imageView3).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(A.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void saysDoneOnceKickOffHasPassed() {
		// This fixed moment is years past the kick-off target, so nothing is left to count down.
		SystemClock.setCurrentTimeMillis(1800000000000L);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("done!", text(activity, R.id.day));
	}
}
