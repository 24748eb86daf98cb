package com.melranex.hawkscode.futebol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Videos extends Activity {
	
	ProgressDialog mProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos);

		//Display a diaglog box to tell users to hold on while the content is loading
		
		
        final WebView webView1 = findViewById(R.id.web);

        WebSettings webSettings = webView1.getSettings();
        
        // The dialog is shown before loading starts and is closed by onPageFinished.
        mProgress = ProgressDialog.show(this,"Loading","Please wait for a moment...");
        
        
        webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
        
		final WebViewClient webViewClient = new WebViewClient() {
			// Override page so it's load on my view only
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				mProgress.show();
				return true;
			}
			
			public void onPageFinished(WebView view, String url) 
			{
				// The check avoids dismissing twice when one navigation reports more than one
				// finish.
				if(mProgress.isShowing())
					mProgress.dismiss();
				
			}
			

		};
		
		webView1.loadUrl("http://www.youtube.com/channel/UCpcTrCXblq78GZrTUTLWeBw");
        webView1.setWebViewClient(webViewClient);
        
   }

	@Override
	protected void onDestroy() {
		mProgress.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.photos, menu);
		return true;
	}

}
