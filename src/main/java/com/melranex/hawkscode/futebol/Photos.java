/*
 * Shows a web photo gallery in a WebView with JavaScript and zoom enabled, covering each page load
 * with a progress dialog that onPageFinished dismisses.
 */
package com.melranex.hawkscode.futebol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Photos extends Activity 
{
	ProgressDialog mProgress;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos);

		final WebView web = findViewById(R.id.web);
		WebSettings ws =  web.getSettings();
		mProgress = ProgressDialog.show(Photos.this, "Loading", "Please wait for a moment...");

		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		WebViewClient webViewClient = new WebViewClient()
		{
			// Keeps followed links inside this WebView and shows the dialog again for the new
			// load; returning true stops the WebView from handling the URL itself.
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				view.loadUrl(url);
				mProgress.show();
				return true;
			}
			public void onPageFinished(WebView view, String url)
			{
				if(mProgress.isShowing())
				{
					mProgress.dismiss();
				}
			}
		};

		web.loadUrl("http://www.fifa.com/newscentre/photos/photolist.html#2294189");
		web.setWebViewClient(webViewClient);
	}

	@Override
	protected void onDestroy()
	{
		// Dismisses the dialog so it is not left attached to the window of a finished activity.
		mProgress.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.videos, menu);
		return true;
	}

}
