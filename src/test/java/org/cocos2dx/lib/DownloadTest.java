/*
 * Robolectric tests of the download path for a game that is not installed. GameTool.openOtherApp
 * offers the game in an alert; accepting it binds and starts DownLoadService, which fetches from a
 * local HTTP server into the files directory. One test expects the whole APK on disk, an install
 * intent and the service unbound. The other expects the error text in the progress dialog and the
 * dialog left open.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DownloadTest extends GameTest {
	/**
	 * 300 KiB of seeded random bytes, so comparing the files catches any chunk that is lost or out
	 * of order.
	 */
	private final byte[] apk = new byte[300 * 1024];
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		new Random(9).nextBytes(apk);
		// Port 0 picks a free port, and acceptOffer reads it back into the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only /xtsdh9.apk exists; any other path gets a 404 with no body, so the service
			// fails before any byte arrives.
			boolean found = exchange.getRequestURI().getPath().equals("/xtsdh9.apk");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
			if (found) {
				exchange.getResponseBody().write(apk);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
		// downloadFile is static on the service, so it is cleared to keep tests apart.
		DownLoadService.downloadFile = null;
	}

	private static ProgressDialog dialog() {
		return (ProgressDialog) ShadowDialog.getLatestDialog();
	}

	/** Offers the missing game, takes the offer and runs the service that GameTool started. */
	private void acceptOffer(String path) {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
		// With checkActivities on, starting an activity that nothing resolves throws, as it would
		// on a device; openOtherApp must then answer 0 and offer the download.
		shadowOf(game.getApplication()).checkActivities(true);
		assertEquals(0, GameTool.openOtherApp("xtsdh9", "a", url, "九号游戏"));
		shadowOf(game.getApplication()).checkActivities(false);
		idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("九号游戏"));

		DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
		// Robolectric runs no real bind, so this service's binder is registered as the answer to
		// the bindService call that GameTool makes.
		shadowOf(game.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(game, DownLoadService.class), service.onBind(null));
		// Accepting the offer must show the progress dialog with the game's name and record a
		// service start carrying the URL.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals("九号游戏", shadowOf(dialog()).getMessage());
		Intent started = shadowOf(game.getApplication()).getNextStartedService();
		assertEquals(url, started.getStringExtra("url"));
		// Robolectric only records startService, so the test calls onStartCommand itself, which
		// starts the download thread.
		service.onStartCommand(started, 0, 1);
	}

	@Test
	public void downloadsAndInstallsAMissingGame() throws Exception {
		acceptOffer("/xtsdh9.apk");
		// The progress dialog closes once the download has succeeded.
		waitFor(() -> !dialog().isShowing());

		assertArrayEquals(apk, Files.readAllBytes(new File(game.getFilesDir(), "xtsdh9.apk").toPath()));
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/xtsdh9.apk"));
		// The service connection must be released after success and after failure alike.
		assertTrue(shadowOf(game.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void showsWhyADownloadFailed() throws Exception {
		acceptOffer("/gone.apk");
		// The 404 fails before any byte, so the dialog's message must start with the failure
		// prefix.
		waitFor(() -> shadowOf(dialog()).getMessage().toString().startsWith("下载失败："));
		assertTrue(dialog().isShowing());
		assertTrue(shadowOf(game.getApplication()).getBoundServiceConnections().isEmpty());
	}
}
