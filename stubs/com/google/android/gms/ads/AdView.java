// Stand-in for the AdMob SDK, which no registry here serves: a plain banner view that shows no
// ad and writes what it is asked to load to the log under the tag "AdStandIn".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is ignored here, whereas the SDK keeps it and sizes the banner by it.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdStandIn", "AdView.loadAd " + adUnitId);
	}
}
