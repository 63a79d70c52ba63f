/*
 * Shows the disclaimer dialog at most until it is accepted, and keeps the acceptance flag in the
 * default shared preferences so later calls return at once.
 */
package com.jalrinor.gui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrinor.gui.R;

/**
 * Shows the app's disclaimer until the user accepts it.
 */
public class DisclaimerUtils {

	private static final String PREF_ACCEPTED = "disclaimer_accepted";

	public static void showDisclaimer(Activity activity) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// The default of false means a fresh install always sees the dialog.
		if (prefs.getBoolean(PREF_ACCEPTED, false)) {
			return;
		}
		// The dialog can't be cancelled, so only OK dismisses it; the flag is stored only there,
		// so the dialog reappears on every call until OK is tapped.
		new AlertDialog.Builder(activity).setTitle(R.string.disclaimer_title).setMessage(R.string.disclaimer_text)
				.setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(PREF_ACCEPTED, true).apply();
					}
				}).show();
	}
}
