/* Stand-in for Unicom's SMS payment screen (billing), which is not here: it finishes at once, unpaid. */
package com.linktech.paymentmainactivity_sms;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
