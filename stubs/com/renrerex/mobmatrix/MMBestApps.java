// Stand-in for the MobMatrix best-apps SDK, which no registry here serves: it shows no wall and
// writes the call to the log under the tag "AdStandIn".
package com.renrerex.mobmatrix;

import android.app.Activity;
import android.util.Log;

public class MMBestApps {
	public MMBestApps(Activity activity) {
	}

	public void ShowRenreRex(Activity activity) {
		Log.i("AdStandIn", "MMBestApps.ShowRenreRex " + activity.getClass().getSimpleName());
	}
}
