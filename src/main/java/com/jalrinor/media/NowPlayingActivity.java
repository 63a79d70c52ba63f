/*
 * An activity with no screen of its own: it starts the app's launcher activity and finishes at
 * once.
 */
package com.jalrinor.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the playback notification: routes to the screen that shows what plays.
 */
public class NowPlayingActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIt();
	}

	/**
	 * Opens the application's launcher screen.
	 */
	protected void handleIt() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// Null when the package has no launcher activity; then it only finishes.
		if (intent != null) {
			startActivity(intent);
		}
		finish();
	}
}
