/*
 * Full-screen browser activity. It loads the "url" extra in a WebView with JavaScript enabled, and
 * when the "showbar" extra is true it shows "title" in the action bar with an up arrow that closes
 * the activity.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if (!b.getBoolean("showbar")) {
			// requestWindowFeature must run before setContentView, which is why the showbar check
			// comes both before and after the view setup.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(b.getString("url"));

		if (b.getBoolean("showbar")) {
			setTitle(b.getString("title"));
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
