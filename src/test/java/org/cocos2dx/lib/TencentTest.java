/*
 * Checks that GameTool.shareToQQ starts TencentActivity with extras that become the QQ share
 * parameters, reads what was shared from the Tencent log lines, and checks that the activity
 * finishes afterward.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.connect.share.QQShare;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TencentTest extends GameTest {
	@Test
	public void sharesToQQ() {
		GameTool.shareToQQ("标题", "摘要", "url", "http://127.0.0.1/a.png", "http://127.0.0.1/game");
		TencentActivity share = Robolectric.buildActivity(TencentActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();

		// The QQ_APPID value that prefixes each logged parameter.
		String app = "1100000000 ";
		assertTrue(logged("Tencent", app + QQShare.SHARE_TO_QQ_TITLE + "=标题"));
		assertTrue(logged("Tencent", app + QQShare.SHARE_TO_QQ_SUMMARY + "=摘要"));
		// An http image address must go under SHARE_TO_QQ_IMAGE_URL, not the local-file key.
		assertTrue(logged("Tencent", app + QQShare.SHARE_TO_QQ_IMAGE_URL + "=http://127.0.0.1/a.png"));
		assertTrue(logged("Tencent", app + QQShare.SHARE_TO_QQ_TARGET_URL + "=http://127.0.0.1/game"));
		// The activity must finish once the share listener has been called.
		assertTrue(share.isFinishing());
	}
}
