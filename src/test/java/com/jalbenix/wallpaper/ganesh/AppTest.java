/*
 * Checks how the manifest joins the app. The launcher intent resolves to ShareActivity. The
 * WallpaperService intent finds only LiveWall, with the wallpaper XML as its metadata.
 * SuryaActivity opens and builds its options menu. Each test reads the package manager of the
 * application that Robolectric builds from that manifest.
 */
package com.jalbenix.wallpaper.ganesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import com.renrerex.mobmatrix.SuryaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

/** The app as the manifest joins it: its launcher, its wallpaper service and its second screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherOpensShareActivity() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// getLaunchIntentForPackage picks the activity whose intent filter has the MAIN action and
		// the LAUNCHER category.
		assertEquals(ShareActivity.class.getName(), launch.getComponent().getClassName());

		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, launch).setup().get();
		// Finding the share view shows that setup inflated the activity's layout.
		assertNotNull(activity.findViewById(R.id.share));
	}

	@Test
	public void liveWallAnswersWallpaperService() {
		// GET_META_DATA is needed here. Without it, serviceInfo.metaData comes back null and the
		// last check would throw.
		List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		assertEquals(LiveWall.class.getName(), services.get(0).serviceInfo.name);
		// The standard wallpaper metadata key must point at R.xml.wallpaper, the resource that
		// describes this live wallpaper.
		assertEquals(R.xml.wallpaper,
				services.get(0).serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
	}

	@Test
	public void suryaActivityOpensWithItsOptionsMenu() {
		SuryaActivity activity = Robolectric.buildActivity(SuryaActivity.class).setup().get();
		// With an action bar the menu is built as the screen opens, inside setup.
		assertNotNull(activity.getActionBar());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}
}
