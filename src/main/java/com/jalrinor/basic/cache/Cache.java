/*
 * Names a cache entry for a URL by the library's naming rule, passing an empty parameter map.
 */
package com.jalrinor.basic.cache;

import java.util.Collections;

public class Cache {

	/**
	 * @return a file-safe entry name for the URL
	 */
	public static String createCacheEntryName(String url) {
		return de.umass.lastfm.cache.Cache.createCacheEntryName(url, Collections.<String, String>emptyMap());
	}
}
