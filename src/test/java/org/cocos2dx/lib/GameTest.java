/*
 * Base class for the Robolectric tests. Before each test it builds and fully starts LSGame, so
 * LSGame.activity is set for GameTool's static calls. It also offers helpers that drain the main
 * looper, poll for a condition while background threads run, and search the log lines Robolectric
 * has captured.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.limsam.xtsdh.LSGame;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts LSGame as Android would, so that each test plays the game's native code calling GameTool. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected LSGame game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(LSGame.class).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while worker threads finish. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 1000 times every 10 ms, about 10 seconds, idling the looper each round so
		// that posted callbacks run; the final assert fails the test on a timeout.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Matches a substring of the message, so a test can check the start or the middle of a
			// line.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
