/*
 * Robolectric test that starts LSGame with an "arg" extra and checks what onCreate sets up: the
 * static activity, the invisible WebView inside a FrameLayout, the start parameter and the battery
 * percentage.
 */
package cn.limsam.xtsdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.lib.GameTool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LSGameTest {
	@Test
	public void startsWithItsParameterHiddenWebViewAndBatteryLevel() {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("arg", "room=7");
		LSGame game = Robolectric.buildActivity(LSGame.class, intent).setup().get();

		assertSame(game, LSGame.activity);
		assertTrue(LSGame.mWebView.getParent() instanceof FrameLayout);
		assertEquals(View.INVISIBLE, LSGame.mWebView.getVisibility());
		assertEquals("room=7", GameTool.getStartParams());
		// The start parameter is expected to be handed out once; a second read gives null.
		assertNull(GameTool.getStartParams());

		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
		// Idling the main looper delivers the broadcast to the receiver that onCreate registered.
		shadowOf(Looper.getMainLooper()).idle();
		// A level of 30 on a scale of 60 must come back as 50 through GameTool.getBatteryLevel.
		assertEquals(50, GameTool.getBatteryLevel());
		System.out.println("LSGame is running: " + game.getTitle());
	}
}
