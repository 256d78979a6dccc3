/*
 * Robolectric tests for the launcher activity: that the launcher intent resolves to it, that its
 * fifteen site buttons and the banner are shown, that a button opens its URL in WebViewActivity,
 * and when the interstitial is loaded or shown. JUnit builds a new instance for each test, so each
 * test gets a fresh controller and activity that it walks through the lifecycle itself. The
 * interstitial is read through its private field, so its load state can be checked between steps.
 */
package com.welsadex.noticiasgt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setPackage("com.welsadex.noticiasgt");
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher);
	/**
	 * get() returns the activity before onCreate runs; create(), setup() and the later lifecycle
	 * calls all act on this same object.
	 */
	private final MainActivity activity = controller.get();

	private Button site(String tag) { return activity.getWindow().getDecorView().findViewWithTag(tag); }

	/**
	 * Reads the private field by name, so renaming that field in MainActivity breaks these tests.
	 */
	private InterstitialAd interstitial() { return ReflectionHelpers.getField(activity, "interstitial"); }

	@Test
	public void startShowsEverySiteAndTheBannerAndLoadsTheInterstitial() {
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo.name);
		controller.create();
		// Checked after create() but before resume(): onCreate has called loadAd, and the resume
		// has not yet shown the ad.
		assertTrue(interstitial().isLoaded());
		controller.start().resume().visible();
		assertTrue(activity.findViewById(R.id.smartAd) instanceof AdView);
		// isShown() is true only when the view and all its parents are visible and attached, so it
		// needs the visible() call above.
		for (int i = 0; i < 15; i++) assertTrue(site(String.valueOf(i)).isShown());
	}

	@Test
	public void aSiteButtonOpensItsUrl() {
		controller.setup();
		site("0").performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://m.prensalibre.com/", opened.getDataString());
		site("14").performClick();
		assertEquals("http://www.3djuegos.com/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theInterstitialShowsOnResumeReloadsWithTheNextSiteAndShowsOnBack() {
		controller.setup();
		// setup() ran create through resume, and the resume showed the ad, which clears its loaded
		// flag. Trace: click loads again (true), pause/resume shows it (false), click loads, back
		// shows it (false) and finishes.
		assertFalse(interstitial().isLoaded());
		site("5").performClick();
		assertTrue(interstitial().isLoaded());
		controller.pause().resume();
		assertFalse(interstitial().isLoaded());
		site("5").performClick();
		activity.onBackPressed();
		assertFalse(interstitial().isLoaded());
		assertTrue(activity.isFinishing());
	}
}
