/*
 * Turns a .pls playlist address into the address of its first entry by fetching and scanning the
 * playlist text; any other address passes through unchanged.
 */
package com.jalrinor.media.radio.playback;

import com.jalrinor.basic.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Resolves a .pls playlist to the first stream it names.
 */
public class PlsUtils {

	private static final String TAG = Logger.makeLogTag(PlsUtils.class);

	/**
	 * @return the first File entry of the playlist at the URL, or the URL itself when it is no
	 *         playlist or cannot be read
	 */
	public static String handlePls(String url) {
		if (url == null || !url.toLowerCase().split("\\?")[0].endsWith(".pls")) {
			return url;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				// Only the File1 key is matched, case-insensitively. The trimmed text after its
				// six characters "file1=" is returned.
				if (line.trim().toLowerCase().startsWith("file1=")) {
					return line.trim().substring(6);
				}
			}
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage(), e);
		}
		// Reached on a read error or when no File1 line exists.
		return url;
	}
}
