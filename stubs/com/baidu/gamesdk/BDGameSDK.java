/*
 * Stand-in for Baidu's game SDK (sign-in and billing), which is not served here and not rebuilt:
 * login signs in at once with a new token; pay answers unpaid (-31) unless a test sets payResultCode.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static int payResultCode = -31;
	private static String accessToken = null;

	public static void login(IResponse<Void> response) {
		accessToken = UUID.randomUUID().toString();
		response.onResponse(0, "login", null);
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void showFloatView(Activity activity) {
		Log.i("BDGameSDK", "showFloatView");
	}

	/**
	 * Answers at once with payResultCode and shows no payment screen, unlike Baidu's SDK.
	 */
	public static void pay(PayOrderInfo payOrderInfo, String extend, IResponse<PayOrderInfo> response) {
		Log.i("BDGameSDK", "pay " + payOrderInfo.cooperatorOrderSerial + " " + payOrderInfo.totalPriceCent);
		response.onResponse(payResultCode, "pay", payOrderInfo);
	}
}
