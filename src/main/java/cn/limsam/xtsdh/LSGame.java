/*
 * Game activity that, on creation, publishes itself through the static activity field, hands its
 * start intent to GameTool.initLogin, lays a hidden full-size WebView over the Cocos2d-x frame and
 * keeps a battery percentage current from battery broadcasts. Other code reads these statics, so
 * they hold values only after onCreate has run.
 */
package cn.limsam.xtsdh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.GameTool;

public class LSGame extends Cocos2dxActivity {
	public static LSGame activity = null;
	public static WebView mWebView = null;
	public static float m_batteryLevel = 0;

	public String CMCC_PHONE = "";
	public String CNTEL_PHONE = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		GameTool.initLogin(getIntent());

		mWebView = new WebView(this);
		// Starts invisible; WebTest shows GameTool.showWebView making it visible and hideWebView
		// hiding it again.
		mWebView.setVisibility(View.INVISIBLE);
		mFrameLayout.addView(mWebView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Battery-changed broadcasts are sticky, so the current level is delivered right after
		// registering, not only at the next change.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				// Scales the raw level to a percentage, for example level 30 of scale 60 gives
				// 50.0; a missing scale extra falls back to 100, so the level is then used as is.
				m_batteryLevel = level * 100f / scale;
			}
		}, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
