/*
 * Checks the two ways GameTool shows web pages. WebBrowser starts WebActivity with or without its
 * action bar, and showWebView and hideWebView place, load and toggle the WebView that LSGame lays
 * over the game.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.limsam.xtsdh.LSGame;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebTest extends GameTest {
	private static final String URL = "http://127.0.0.1:8080/notice";

	private WebActivity openPage(boolean showToolbar) {
		GameTool.WebBrowser(URL, "公告", showToolbar);
		// Idling lets any start that WebBrowser posted run before the started intent is read.
		idle();
		return Robolectric.buildActivity(WebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	@Test
	public void opensAPageWithOrWithoutItsBar() {
		WebActivity page = openPage(true);
		// WebActivity's content view is the WebView itself, the first child of
		// android.R.id.content.
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(URL, shadowOf(view).getLastLoadedUrl());
		assertEquals("公告", page.getActionBar().getTitle());

		// Without the bar, FEATURE_NO_TITLE must leave no action bar.
		assertNull(openPage(false).getActionBar());
	}

	@Test
	public void showsAndHidesTheEmbeddedView() {
		// The four numbers must become the left, top, right and bottom margins of the embedded
		// view.
		GameTool.showWebView(10, 20, 30, 40, URL);
		idle();
		FrameLayout.LayoutParams lytp = (FrameLayout.LayoutParams) LSGame.mWebView.getLayoutParams();
		assertEquals(10, lytp.leftMargin);
		assertEquals(20, lytp.topMargin);
		assertEquals(30, lytp.rightMargin);
		assertEquals(40, lytp.bottomMargin);
		assertEquals(URL, shadowOf(LSGame.mWebView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, LSGame.mWebView.getVisibility());

		GameTool.hideWebView();
		// Hiding is expected to take effect without idling the looper.
		assertEquals(View.INVISIBLE, LSGame.mWebView.getVisibility());
	}
}
