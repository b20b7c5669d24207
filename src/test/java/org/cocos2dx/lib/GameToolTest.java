/*
 * Robolectric tests of GameTool's static entry points against the running LSGame. They cover
 * launching other games and the game center, signing helpers, manifest meta-data, push binding,
 * SMS and call intents, device and network facts, page reports, shortcut install, operator SMS
 * billing, and Baidu sign-in and payment. Device state is faked through Robolectric shadows, and
 * calls into native code are observed as log lines under ShadowGameTool.TAG. Static SDK-stub
 * fields that other tests read are restored in finally blocks.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.limsam.xtsdh.R;

import com.baidu.gamesdk.BDGameSDK;
import com.linktech.paymentmainactivity_sms.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class GameToolTest extends GameTest {
	/**
	 * The test expects field 1 (10658) as the SMS destination for operator pay and field 9 (ord1)
	 * as the order number.
	 */
	private static final String ORDER = "code|10658|co|cust|gold|600|game|s1|hero|ord1|5";
	private static final String NATIVE = ShadowGameTool.TAG;
	private ShadowTelephonyManager phone;

	@Before
	public void insertSim() {
		// Granted so that GameTool may read the subscriber, device and line numbers set on the
		// TelephonyManager shadow.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = shadowOf(game.getSystemService(TelephonyManager.class));
	}

	@Test
	public void findsAndStartsOtherGames() {
		// A game that is not installed gives 0; once the package manager knows
		// cn.limsam.xtsdh2/cn.limsam.xtsdh2.LSGame, the same call gives 1.
		assertEquals(0, GameTool.checkApp("xtsdh2"));
		ComponentName other = new ComponentName("cn.limsam.xtsdh2", "cn.limsam.xtsdh2.LSGame");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(other);
		assertEquals(1, GameTool.checkApp("xtsdh2"));

		// An installed game is started directly, with the second argument as its "arg" extra, and
		// the call returns 1.
		assertEquals(1, GameTool.openOtherApp("xtsdh2", "v", "http://127.0.0.1/xtsdh2.apk", "二号"));
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(other, started.getComponent());
		assertEquals("v", started.getStringExtra("arg"));

		assertTrue(GameTool.startGameCenter("x"));
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(new ComponentName("cn.limsam", "cn.limsam.GameCenter"), started.getComponent());
		assertEquals("x", started.getStringExtra("arg"));
		// Opening the game center must also finish the current game.
		assertTrue(game.isFinishing());
	}

	@Test
	public void signs() {
		// Expects the lowercase hex MD5 of "abc"; the two Sign helpers are expected to join their
		// arguments with nothing in between.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GameTool.MD5("abc"));
		assertEquals("idkeytime", GameTool.Sign("id", "key", "time"));
		assertEquals("idkeytimetoken", GameTool.Sign_Login_Callback_Ex("id", "key", "time", "token"));
	}

	@Test
	public void readsSettingsFromTheManifest() {
		assertEquals("5012345", GameTool.getMetaData("BAIDU_APPID"));
		assertEquals("limsam", GameTool.getChannelName());
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.remove("UMENG_CHANNEL");
		assertEquals("52bjd", GameTool.getChannelName());
	}

	@Test
	public void bindsPushIdThirtySecondsLater() throws Exception {
		GameTool.m_pushUserId = "";
		GameTool.sendPushBindData("");
		// The bind is expected about 30 seconds after the call, so the test sleeps 31 seconds.
		// With an empty push user id, native code must get the JPush stub's registration id and
		// the channel name.
		Thread.sleep(31000);
		assertTrue(logged(NATIVE, "setPushUserId " + JPushInterface.getRegistrationID(game) + " limsam"));
	}

	@Test
	public void opensSmsAndCall() {
		// sendSMS must open the messaging app with ACTION_SENDTO rather than send the message
		// itself; callTel uses ACTION_CALL, which dials at once.
		assertTrue(GameTool.sendSMS("10086", "hi"));
		Intent sms = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));

		assertTrue(GameTool.callTel("10086"));
		Intent call = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
	}

	@Test
	public void tellsDeviceFacts() {
		// The leading MCC+MNC digits of each subscriber id map to a carrier name; 310260 is
		// outside the list and must give 未知.
		String[][] providers = { { "460001", "中国移动" }, { "460011", "中国联通" }, { "460031", "中国电信" },
				{ "460201", "中国铁通" }, { "310260", "未知" } };
		for (String[] p : providers) {
			phone.setSubscriberId(p[0]);
			assertEquals(p[1], GameTool.getProviderName());
		}
		phone.setDeviceId("860000001");
		phone.setLine1Number("13800000000");
		assertEquals("860000001", GameTool.getDeviceId());
		assertEquals("13800000000", GameTool.getPhoneNum());
		assertEquals(Build.MODEL, GameTool.getDeviceModel());
		assertEquals("1.2", GameTool.getVersionName());
		assertEquals(3, GameTool.getVersionBuild());

		ConnectivityManager connMgr = game.getSystemService(ConnectivityManager.class);
		// Wi-Fi must map to 2, mobile data to 1 and no active network to 0.
		int[][] nets = { { ConnectivityManager.TYPE_WIFI, 2 }, { ConnectivityManager.TYPE_MOBILE, 1 } };
		for (int[] net : nets) {
			shadowOf(connMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, net[0], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(net[1], GameTool.getNetType());
		}
		shadowOf(connMgr).setActiveNetworkInfo(null);
		assertEquals(0, GameTool.getNetType());
	}

	@Test
	public void reportsPages() {
		GameTool.onPageStart("shop");
		GameTool.onPageEnd("shop");
		// The page name, followed by a space, is expected in the MobclickAgent log.
		assertTrue(logged("MobclickAgent", "shop "));
	}

	@Test
	public void installsShortcut() {
		// Expects the launcher's install-shortcut broadcast carrying the app name, the icon
		// resource and a launch intent for LSGame.
		GameTool.installShortcut();
		Intent sent = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals(game.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(game.getResources().getResourceName(R.drawable.icon), icon.resourceName);
		Intent launch = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("cn.limsam.xtsdh.LSGame", launch.getComponent().getClassName());
	}

	@Test
	public void paysThroughOperators() {
		assertTrue(GameTool.unicomPay(ORDER));
		ShadowActivity.IntentForResult unicom = shadowOf(game).getNextStartedActivityForResult();
		// unicomPay must start PaymentActivity for a result under UNICOM_SDK_DATA_REQ, passing the
		// order number; an order with too few fields returns false.
		assertEquals(GameTool.UNICOM_SDK_DATA_REQ, unicom.requestCode);
		assertEquals(PaymentActivity.class.getName(), unicom.intent.getComponent().getClassName());
		assertEquals("ord1", unicom.intent.getStringExtra("orderno"));
		assertFalse(GameTool.unicomPay("code|10658"));

		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// The test expects chrId 12 and gameId 3 to produce the CMCC SMS text 005#12_3.
		ShadowGameTool.chrId = 12;
		ShadowGameTool.gameId = 3;
		// A 46000 subscriber id counts as the mobile carrier, so cmccPay sends while ctccPay
		// refuses and reports smsPayEnd with the message that the SIM does not support this
		// payment.
		phone.setSubscriberId("460001234");
		assertTrue(GameTool.cmccPay(ORDER));
		assertEquals("10658", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("005#12_3", sms.getLastSentTextMessageParams().getText());
		// The destination number is also kept in LSGame.CMCC_PHONE, and in CNTEL_PHONE for
		// telecom.
		assertEquals("10658", game.CMCC_PHONE);
		assertTrue(logged(NATIVE, "smsPayStart"));
		assertFalse(GameTool.ctccPay(ORDER));
		assertTrue(logged(NATIVE, "smsPayEnd 您的SIM卡目前不支持此短信支付功能！"));

		// A 46003 id swaps which operator payment is accepted.
		phone.setSubscriberId("460031234");
		sms.clearLastSentTextMessageParams();
		assertTrue(GameTool.ctccPay(ORDER));
		assertEquals("cz05", sms.getLastSentTextMessageParams().getText());
		assertEquals("10658", game.CNTEL_PHONE);
		assertFalse(GameTool.cmccPay(ORDER));
	}

	@Test
	public void signsInAndPaysWithBaidu() {
		GameTool.m_pushUserId = "";
		// The Baidu stub signs in at once. After idling, native code must have received the app id
		// and the stub's token, the float view must have been shown, and the push id must be
		// filled in.
		GameTool.loginBaidu();
		idle();
		assertTrue(logged(NATIVE, "loginRequestBaidu 5012345 " + BDGameSDK.getLoginAccessToken()));
		assertTrue(logged("BDGameSDK", "showFloatView"));
		assertEquals(JPushInterface.getRegistrationID(game), GameTool.m_pushUserId);

		assertTrue(GameTool.payBaidu(ORDER));
		// The stub's default of -31 must give a failure toast that includes the code; 0 must give
		// the success toast.
		assertEquals("支付失败111，代码：-31", ShadowToast.getTextOfLatestToast());
		BDGameSDK.payResultCode = 0;
		try {
			assertTrue(GameTool.payBaidu(ORDER));
			assertEquals("支付成功，等待服务器发货", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restored so that later tests see the stub's default failure.
			BDGameSDK.payResultCode = -31;
		}
	}
}
