/*
 * Sets up a screen from a layout with one button and an options menu, and on each button tap calls
 * ShowRenreRex on an MMBestApps instance made once in onCreate.
 */
package com.renrerex.mobmatrix;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.jalbenix.wallpaper.ganesh.R;

public class SuryaActivity extends Activity {
	Button notificationButton;
	MMBestApps appWall;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dec);
        // Created before the listener is attached, so a tap never sees a null appWall.
        appWall = new MMBestApps(this);
        notificationButton = findViewById(R.id.cast_notification_id);
        notificationButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				appWall.ShowRenreRex(SuryaActivity.this);
			}
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu be shown.
		getMenuInflater().inflate(R.menu.dec, menu);
		return true;
	}

}
