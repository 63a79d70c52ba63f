/*
 * Points a bare server address at its stream path and leaves addresses that already have a path
 * untouched.
 */
package com.jalrinor.media.radio.playback;

import android.net.Uri;

/**
 * A Shoutcast server answers its root address with a status page; its stream is at "/;".
 */
public class ShoutcastUtils {

	public static String handleShoutcast(String url) {
		if (url == null) {
			return null;
		}
		String path = Uri.parse(url).getPath();
		return path == null || path.isEmpty() || path.equals("/") ? url.replaceAll("/$", "") + "/;" : url;
	}
}
