/*
 * Stand-in for Tencent's QQ SDK, which is not served here; QQ is not installed either:
 * shareToQQ logs what it was asked to share under the tag "Tencent" and answers onComplete.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		// The context argument is ignored here.
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		for (String key : params.keySet()) {
			Log.i("Tencent", appId + " " + key + "=" + params.getString(key));
		}
		listener.onComplete(null);
	}
}
