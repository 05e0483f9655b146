/*
 * Opens ShareActivity from the launcher intent for each test, with AsyncTask work run inline, and
 * checks what each button and the back key start. Buttons act on ACTION_UP touches, so press sends
 * one and then takes the next started intent. The last test shows that a down touch does nothing.
 * Ad effects are read from AdLog, and the back-key interstitial shows only after the main looper
 * is idled.
 */
package com.jalbenix.wallpaper.ganesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.renrerex.mobmatrix.SuryaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

/** The share screen's jobs, with ShareActivity opened as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	/**
	 * The app's store page: the share and WhatsApp texts must contain it, and rate must open it.
	 */
	private static final String STORE_LINK =
			"https://play.google.com/store/apps/details?id=com.jalbenix.wallpaper.ganesh";

	private ShareActivity activity;

	@Before
	public void open() {
		// SaveImageTask writes on the calling thread, and its result still comes back on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		activity = Robolectric.buildActivity(ShareActivity.class, launch).setup().get();
	}

	private Intent press(int buttonId) {
		activity.findViewById(buttonId).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// getNextStartedActivity removes the intent it returns, so two presses in one test each
		// read their own. It gives null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openingWritesAdvpageBehindProgressDialogAndShowsBanner() throws Exception {
		File jpeg = new File(Environment.getExternalStorageDirectory(), "ls/ls2130837505.jpg");
		byte[] bytes = Files.readAllBytes(jpeg.toPath());
		// Every JPEG file opens with the start-of-image marker FF D8, so the saved file was
		// written as JPEG.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Retrieving data ...", shadowOf(dialog).getMessage());
		// getLatestDialog only records dialogs when they are shown, so this one was shown. By the
		// end of setup it is no longer showing.
		assertFalse(dialog.isShowing());

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is the content frame's last child, so it was added after the layout.
		AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
		// android.R.id.content is a FrameLayout, hence the params cast. BOTTOM gravity pins the
		// banner to the bottom, over the layout.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}

	@Test
	public void shareOpensChooserForTheImageThenStartAppAd() {
		Intent chooser = press(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File image = new File(Environment.getExternalStorageDirectory(), "Ganesh.jpg.jpg");
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// File.length is 0 for a missing file, so this shows that the image was really written
		// out.
		assertTrue(image.length() > 0);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
		assertTrue(AdLog.messages().contains("StartAppAd.showAd"));
	}

	@Test
	public void whatsappSendsTheSameToWhatsappOnly() {
		Intent send = press(R.id.whatsapp);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// setPackage limits the send to WhatsApp, so no chooser wraps it, unlike with share.
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
		assertTrue(AdLog.messages().contains("StartAppAd.showAd"));
	}

	@Test
	public void rateAndMoreOpenTheStorePages() {
		Intent rate = press(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(STORE_LINK), rate.getData());

		Intent more = press(R.id.more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=EXAMPLE+DEVELOPER"),
				more.getData());
	}

	@Test
	public void setAsWallpaperOpensLiveWallpaperChooser() {
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, press(R.id.SetAsWall).getAction());
	}

	@Test
	public void backOpensBestAppsFinishesAndShowsInterstitialOnceLoaded() {
		// Only a key-down is sent, so the activity must act on the down event itself.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals(SuryaActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		String show = "InterstitialAd.show  ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
		// Not yet shown: the interstitial waits for onAdLoaded, which its load posts to the main
		// looper.
		assertFalse(AdLog.messages().contains(show));
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers onAdLoaded even though the activity is already finishing.
		assertTrue(AdLog.messages().contains(show));
	}

	@Test
	public void touchOtherThanUpStartsNothing() {
		activity.findViewById(R.id.share).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
