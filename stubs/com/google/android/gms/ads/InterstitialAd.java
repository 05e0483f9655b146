// Stand-in for the AdMob SDK, which no registry here serves: loadAd reports onAdLoaded later on
// the main looper, as the real SDK loads in the background; show writes to the log under the tag
// "AdStandIn".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdStandIn", "InterstitialAd.loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * This logs even if no load has finished, whereas the SDK shows nothing until an ad has
	 * loaded.
	 */
	public void show() {
		Log.i("AdStandIn", "InterstitialAd.show " + adUnitId);
	}
}
