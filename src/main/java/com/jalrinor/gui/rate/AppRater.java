/*
 * Counts launches in a private preferences file and records the time of the first launch. Once
 * both thresholds are met, it shows a three-button dialog on each launch until the user rates or
 * declines.
 */
package com.jalrinor.gui.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jalrinor.gui.R;

/**
 * Asks the user to rate the app in the store, once it was launched often enough over enough days.
 */
public class AppRater {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final String PREFS = "apprater";

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
		// Once the user has rated or declined, counting stops for good.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		long launches = prefs.getLong("launch_count", 0) + 1;
		// The current time is only the default until the first call stores it; later calls read
		// the stored first launch.
		long firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).apply();
		// Example: with the first launch on day 0, a 7th launch on day 2 gives no prompt, but an
		// 8th on day 3 does.
		if (launches >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			// Needs a context that can show a dialog, such as an Activity. Dismissing the dialog
			// without a button changes nothing, so it shows again on the next launch.
			new AlertDialog.Builder(context).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
					.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("dontshowagain", true).apply();
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + context.getPackageName())));
						}
					}).setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the count is reset and the first launch date stays, so the
							// dialog comes back after 7 more launches.
							prefs.edit().putLong("launch_count", 0).apply();
						}
					}).setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("dontshowagain", true).apply();
						}
					}).show();
		}
	}
}
