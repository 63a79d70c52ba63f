/*
 * Opens a music search in the Play store.
 */
package com.jalrinor.basic.corp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The Google Play store's music section.
 */
public class GooglePlayStore {

	/**
	 * Searches the store for the song.
	 */
	public static void buySong(Activity activity, String artist, String title) {
		// Artist and title are joined by a space and encoded as one query, e.g. Queen and Bohemian
		// Rhapsody give q=Queen%20Bohemian%20Rhapsody.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/search?c=music&q=" + Uri.encode(artist + " " + title)));
		activity.startActivity(intent);
	}
}
