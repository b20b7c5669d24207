/*
 * Exercises GameTool's WeChat calls through the WeChat Open SDK, which logs each refused send.
 * Sharing to the timeline and to a chat must give two "sendReq failed" log lines. Order creation
 * must report true for a full Bundle and false once prepayid is missing, and paying must then get
 * -1.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.weixin.sdk.WeiChatPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class WeiChatTest extends GameTest {
	@Before
	public void initWeiChat() {
		// Registers the app id with the SDK before any share or payment; idling runs any work that
		// was posted.
		GameTool.initWeiChat("wx0a1b2c3d4e5f6a7b", "key");
		idle();
	}

	@Test
	public void sharesUntilWeChatRefuses() {
		GameTool.shareToWeiChatTimeLine("/sdcard/none.png", "标题", "url", "内容", "http://127.0.0.1/game");
		GameTool.shareToWeiChatSceneSession("/sdcard/none.png", "标题", "url", "内容", "http://127.0.0.1/game");
		idle();
		assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.filter(item -> item.msg.startsWith("sendReq failed")).count());
	}

	@Test
	public void checksAnOrderAndReportsTheRefusal() {
		Bundle order = new Bundle();
		for (String key : new String[] { "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign" }) {
			// Each field gets a non-empty value such as partnerid1.
			order.putString(key, key + "1");
		}
		boolean[] complete = { false };
		GameTool.createWeiChatPay(order, ok -> complete[0] = ok);
		assertTrue(complete[0]);

		order.remove("prepayid");
		GameTool.createWeiChatPay(order, ok -> complete[0] = ok);
		assertFalse(complete[0]);

		GameTool.doWeiChatPay();
		int[] code = { 0 };
		// The order kept from the last create call is sent; the SDK refuses it, so the code must
		// be -1.
		WeiChatPay.getInstance().openWeiChatPay(c -> code[0] = c);
		assertEquals(-1, code[0]);
	}
}
