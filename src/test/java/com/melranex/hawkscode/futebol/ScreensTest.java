/*
 * Starts the menu and the screens that need no backend under Robolectric. The menu test clicks
 * each button and reads the started Intent; checkPage checks that a web screen loads its page
 * behind a progress dialog and drives the WebViewClient by hand, since the shadow WebView fetches
 * nothing and fires no page callbacks.
 */
package com.melranex.hawkscode.futebol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void menuButtonsOpenTheirScreens() {
		A menu = Robolectric.setupActivity(A.class);
		int[] buttons = { R.id.imageView1, R.id.imageView2, R.id.imageView4, R.id.imageView5, R.id.imageView6 };
		Class<?>[] screens = { Schedule.class, Team.class, Stadium.class, Photos.class, Videos.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click starts one activity and getNextStartedActivity takes its Intent off the
			// queue, so buttons and screens pair up in order.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void knockoutScreensOpen() {
		Class<?>[] screens = { Roundof16.class, Quarterfinal.class, Semifinals.class, Thirdplacematch.class,
				FinalMatch.class };
		for (Class<?> screen : screens) {
			// These screens only need to start and have a window; their content is not checked.
			Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			assertNotNull(activity.getWindow().getDecorView());
		}
	}

	private static void checkPage(Class<? extends Activity> screen, String page) {
		Activity activity = Robolectric.setupActivity(screen);
		WebView web = (WebView) activity.findViewById(R.id.web);
		// The shadow records the last URL passed to loadUrl without fetching it.
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// The dialog the screen opened for the load must already be showing before any callback.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Calling onPageFinished by hand plays the end of the load, which must dismiss the dialog.
		client.onPageFinished(web, page);
		assertFalse(progress.isShowing());

		String link = "http://www.fifa.com/worldcup/index.html";
		// True means the client handled the link itself: it loads it in the same WebView and shows
		// the dialog again.
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		assertTrue(progress.isShowing());
		client.onPageFinished(web, link);
		assertFalse(progress.isShowing());
	}

	@Test
	public void photosPageShowsThePhotoList() {
		checkPage(Photos.class, "http://www.fifa.com/newscentre/photos/photolist.html#2294189");
	}

	@Test
	public void videosPageShowsTheVideoChannel() {
		checkPage(Videos.class, "http://www.youtube.com/channel/UCpcTrCXblq78GZrTUTLWeBw");
	}
}
