/*
 * Replacement for Umeng's analytics, which is not here:
 * it notes when a page starts and, when it ends, logs its name and how long it was shown.
 */
package com.umeng.analytics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

	public static void onPageStart(String pageName) {
		pageStarts.put(pageName, SystemClock.elapsedRealtime());
	}

	public static void onPageEnd(String pageName) {
		Long start = pageStarts.remove(pageName);
		if (start != null) {
			Log.i("MobclickAgent", pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}
}
