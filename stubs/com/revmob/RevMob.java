// Stand-in for the RevMob SDK, which no registry here serves: it shows no ad and writes what it
// is asked to show to the log under the tag "AdStandIn".
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner();
	}

	public void showBanner(Activity activity) {
		Log.i("AdStandIn", "RevMob.showBanner " + activity.getClass().getSimpleName());
	}

	public void showFullscreen(Activity activity) {
		Log.i("AdStandIn", "RevMob.showFullscreen " + activity.getClass().getSimpleName());
	}
}
