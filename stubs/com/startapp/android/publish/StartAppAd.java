// Stand-in for the StartApp SDK, which no registry here serves: it shows no ad and writes what it
// is asked to load or show to the log under the tag "AdStandIn".
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.i("AdStandIn", "StartAppAd.showAd");
	}

	public void loadAd() {
		Log.i("AdStandIn", "StartAppAd.loadAd");
	}

	public void onBackPressed() {
		Log.i("AdStandIn", "StartAppAd.onBackPressed");
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
