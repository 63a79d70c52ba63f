/*
 * Opens a URL in a browser from any Context.
 */
package com.jalrinor.basic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class URLUtils {

	/**
	 * Opens the URL in the browser; a URL without a scheme is taken as http.
	 */
	public static void showURL(Context context, String url) {
		if (!url.contains("://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a non-Activity context, such as the application, start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
