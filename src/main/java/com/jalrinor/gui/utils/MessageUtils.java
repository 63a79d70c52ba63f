/*
 * Shows a short toast message over the given activity.
 */
package com.jalrinor.gui.utils;

import android.app.Activity;
import android.widget.Toast;

public class MessageUtils {

	public static void showInfoMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
