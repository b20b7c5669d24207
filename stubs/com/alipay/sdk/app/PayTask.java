/* Stand-in for Alipay's SDK (billing), which is not served here: pay answers unpaid (6001) unless a test sets resultStatus. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/**
	 * Ignores orderInfo and the loading flag and returns at once.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={" + resultStatus + "};memo={用户取消};result={}";
	}
}
