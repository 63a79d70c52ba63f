/*
 * Adds the full-screen window flag and sets the activity_fullscreen layout. It never calls
 * initializeToolbar, so no toolbar or drawer is wired.
 */
package com.jalrinor.gui.material;

import android.os.Bundle;
import android.view.WindowManager;

import com.jalrinor.gui.R;

/**
 * A screen without toolbar or status bar; its fragment fills it.
 */
public class FullscreenActivity extends MaterialActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fullscreen);
	}
}
