/*
 * Runs AdClass's ad methods and the best-apps button on a SuryaActivity built fresh for each test,
 * then checks through AdLog which ad SDK calls they led to. The AdMob tests call layout_strip
 * first. They then read either the strip's children or the log. The interstitial test also idles
 * the main looper, because the load callback arrives there.
 */
package com.jalbenix.wallpaper.ganesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.renrerex.mobmatrix.SuryaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The best-apps screen and AdClass, read from what the ad stand-ins log. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private SuryaActivity activity;
	private final AdClass ads = new AdClass();

	@Before
	public void open() {
		activity = Robolectric.buildActivity(SuryaActivity.class).setup().get();
	}

	@Test
	public void bestAppsButtonShowsTheWall() {
		activity.findViewById(R.id.cast_notification_id).performClick();
		// The message ends in the calling activity's simple class name, so this shows that the
		// wall was opened with SuryaActivity.
		assertTrue(AdLog.messages().contains("MMBestApps.ShowRenreRex SuryaActivity"));
	}

	@Test
	public void bannersGoIntoTheStrip() {
		LinearLayout strip = ads.layout_strip(activity);
		ads.AdMobBanner();
		ads.AdMobBanner1();

		// Exactly two children, so each banner method adds one AdView to the strip that
		// layout_strip returned.
		assertEquals(2, strip.getChildCount());
		assertTrue(strip.getChildAt(0) instanceof AdView);
		assertTrue(strip.getChildAt(1) instanceof AdView);
		// Both banners load the same unit id, so a count of 2 means each banner loaded once.
		assertEquals(2, Collections.frequency(AdLog.messages(),
				"AdView.loadAd ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));
	}

	@Test
	public void interstitialsShowOnceLoaded() {
		ads.layout_strip(activity);
		ads.AdMobInterstitial();
		ads.AdMobInterstitial1();

		String show = "InterstitialAd.show ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
		// Still absent: the loaded callback is only posted to the main looper, and Robolectric
		// runs posted work only when told to.
		assertFalse(AdLog.messages().contains(show));
		// Idling runs both posted callbacks, and the count of 2 shows that each interstitial is
		// shown once it has loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Collections.frequency(AdLog.messages(), show));
	}

	@Test
	public void revMobShowsBannerAndFullPage() {
		ads.RevMobBanner(activity);
		ads.RevMobFullPageAd(activity);

		List<String> log = AdLog.messages();
		assertTrue(log.contains("RevMob.showBanner SuryaActivity"));
		assertTrue(log.contains("RevMob.showFullscreen SuryaActivity"));
	}

	@Test
	public void startAppAdsThenFullPageAndOnBackReachTheAd() {
		ads.StartAppAds(activity);
		ads.StartAppFullPage(activity);
		ads.StartAppOnBack(activity);

		List<String> log = AdLog.messages();
		// The test counts rather than checks presence. Across the three calls, showAd and
		// onBackPressed each run twice, so a dropped or doubled call fails.
		assertEquals(2, Collections.frequency(log, "StartAppAd.showAd"));
		assertEquals(2, Collections.frequency(log, "StartAppAd.onBackPressed"));
	}

	@Test
	public void mobMatrixShowsItsWalls() {
		ads.MMAds(activity);
		ads.MMAppWall(activity);

		List<String> log = AdLog.messages();
		assertTrue(log.contains("MMBestApps.ShowRenreRex SuryaActivity"));
		assertTrue(log.contains("MM.ShowAppWall SuryaActivity"));
	}
}
