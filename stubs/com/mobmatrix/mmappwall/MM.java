// Stand-in for the MobMatrix app wall SDK, which no registry here serves: it shows no wall and
// writes the call to the log under the tag "AdStandIn".
package com.mobmatrix.mmappwall;

import android.app.Activity;
import android.util.Log;

public class MM {
	public MM(Activity activity) {
	}

	public void ShowAppWall(Activity activity) {
		Log.i("AdStandIn", "MM.ShowAppWall " + activity.getClass().getSimpleName());
	}
}
