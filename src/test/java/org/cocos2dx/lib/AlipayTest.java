/*
 * Runs GameTool.zfbPay against the PayTask stub, whose answer is steered through its static
 * resultStatus, and checks the toast showing Result's message. It also checks Result's mapping for
 * every known code and the memo fallback.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AlipayTest extends GameTest {
	/**
	 * Eleven |-separated fields; the three-field order used later must be refused.
	 */
	private static final String ORDER = "code|key|co|cust|gold|600|game|s1|hero|ord1|5";

	@Test
	public void paysAndToldTheResult() throws Exception {
		assertTrue(GameTool.zfbPay(ORDER));
		// The toast arrives later, so it is polled for; the stub's default of 6001 must show the
		// cancel message.
		waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

		PayTask.resultStatus = "9000";
		try {
			assertTrue(GameTool.zfbPay(ORDER));
			waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored so that later tests see the stub's default answer.
			PayTask.resultStatus = "6001";
		}

		int shown = ShadowToast.shownToastCount();
		assertFalse(GameTool.zfbPay("code|key|co"));
		// The sleep and idle give any stray payment work time to post a toast; the toast count
		// must stay the same.
		Thread.sleep(100);
		idle();
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void resultTellsEachStatus() {
		String[][] cases = { { "9000", "支付成功" }, { "8000", "支付结果确认中" }, { "4000", "支付失败" },
				{ "6001", "支付已取消" }, { "6002", "网络连接出错" }, { "7777", "订单异常" } };
		for (String[] c : cases) {
			// 7777 has no mapping, so getResult must return the memo text.
			assertEquals(c[1], new Result("resultStatus={" + c[0] + "};memo={订单异常};result={}").getResult());
		}
	}
}
