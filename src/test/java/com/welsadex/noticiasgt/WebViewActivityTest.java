/*
 * Robolectric tests for the reader activity, which loads the URL it is started with in a
 * configured WebView. setup() runs the full start-up lifecycle in the field initializer, so each
 * test begins with the page already loading. The buttons are reached by their position in the
 * layout, and the shadow WebView's history, reload and go-back counters stand in for real browsing
 * state.
 */
package com.welsadex.noticiasgt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	private static final String URL = "http://m.s21.com.gt/";
	private final ActivityController<WebViewActivity> controller = Robolectric
			.buildActivity(WebViewActivity.class, new Intent().setData(Uri.parse(URL))).setup();
	private final WebViewActivity activity = controller.get();
	private final ViewGroup layout = activity.findViewById(R.id.webviewRelativeLayout);
	private final WebView webView = activity.findViewById(R.id.webView1);

	/**
	 * Takes the layout's third child as the button row and clicks the child at the given index.
	 * From the tests, 0 is back, 1 is reload, 2 is text size and 3 is close. Reordering the layout
	 * breaks this.
	 */
	private void press(int button) { ((ViewGroup) layout.getChildAt(2)).getChildAt(button).performClick(); }

	/**
	 * Two history entries give the WebView an earlier page, so canGoBack() becomes true.
	 */
	private void withTwoPages() {
		shadowOf(webView).pushEntryToHistory(URL);
		shadowOf(webView).pushEntryToHistory(URL + "deportes");
	}

	@Test
	public void theUrlLoadsInTheLaidOutWebView() {
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
		WebSettings settings = webView.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getBuiltInZoomControls());
		assertFalse(settings.getDisplayZoomControls());
		assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
	}

	@Test
	public void theProgressBarFollowsProgressAndHidesAt100() {
		ProgressBar bar = activity.findViewById(R.id.pB1);
		// At 100 the bar is hidden. At any lower value it is shown again and set to that value.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
	}

	@Test
	public void theBackButtonGoesBackOrSaysItCannot() {
		// With no history to return to, the button only shows a toast and does not go back.
		press(0);
		assertEquals("No puedo ir más atrás", ShadowToast.getTextOfLatestToast());
		withTwoPages();
		press(0);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
	}

	@Test
	public void theReloadButtonReloads() {
		press(1);
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertEquals("Recargando sitio . . .", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTextSizeButtonCyclesTheZoom() {
		// Starting from the default text zoom of 100, each press steps to 150, then 200, then back
		// to 100.
		for (int zoom : new int[] {150, 200, 100, 150}) {
			press(2);
			assertEquals(zoom, webView.getSettings().getTextZoom());
		}
	}

	@Test
	public void theMenuButtonClosesTheReader() {
		press(3);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBackKeyGoesBackAPageThenClosesTheReader() {
		withTwoPages();
		// A back key press is a down event followed by an up event, so both are dispatched each
		// time.
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(down);
		activity.dispatchKeyEvent(up);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// The first back goes to the earlier page, leaving no page before it. This second back
		// therefore finishes the activity.
		activity.dispatchKeyEvent(down);
		activity.dispatchKeyEvent(up);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closingTakesOutAndDestroysTheWebView() {
		// destroy() must detach the WebView from its parent and destroy it.
		controller.destroy();
		assertEquals(-1, layout.indexOfChild(webView));
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}
}
