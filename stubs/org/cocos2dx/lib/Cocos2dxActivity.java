/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here:
 * it keeps itself for getContext() and shows an empty FrameLayout where the engine's view would be.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	public static Context getContext() {
		return sContext;
	}
}
