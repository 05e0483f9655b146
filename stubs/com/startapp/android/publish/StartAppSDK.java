// Stand-in for the StartApp SDK, which no registry here serves: it only notes the app id.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String devId, String appId, boolean returnAds) {
		Log.i("AdStandIn", "StartAppSDK.init " + appId);
	}
}
