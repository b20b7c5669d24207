/*
 * Stand-in for the game's native code, which GameTool's native methods reach through JNI:
 * a Robolectric shadow that logs each call under the tag "GameNative" and answers with the values it holds.
 */
package org.cocos2dx.lib;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameTool.class)
public class ShadowGameTool {
	public static final String TAG = "GameNative";
	/**
	 * gameAccount, gameChrId and gameID return these public fields as they stand, so assigning
	 * them sets what those native calls answer.
	 */
	public static String account = "";
	public static int chrId = 0;
	public static int gameId = 0;

	@Implementation
	protected static void setPushUserId(String userID, String chnl) {
		Log.i(TAG, "setPushUserId " + userID + " " + chnl);
	}

	@Implementation
	protected static void loginRequestBaidu(String appid, String strToken) {
		Log.i(TAG, "loginRequestBaidu " + appid + " " + strToken);
	}

	@Implementation
	protected static void backLogin() {
		Log.i(TAG, "backLogin");
	}

	@Implementation
	protected static String gameAccount() {
		Log.i(TAG, "gameAccount");
		return account;
	}

	@Implementation
	protected static void smsPayEnd(String msg) {
		Log.i(TAG, "smsPayEnd " + msg);
	}

	@Implementation
	protected static void smsPayStart() {
		Log.i(TAG, "smsPayStart");
	}

	@Implementation
	protected static int gameChrId() {
		Log.i(TAG, "gameChrId");
		return chrId;
	}

	@Implementation
	protected static int gameID() {
		Log.i(TAG, "gameID");
		return gameId;
	}
}
