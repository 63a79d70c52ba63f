/*
 * Loads a bitmap for a URL by first asking getStreamFromCache for an entry that exists and has not
 * expired, and downloading through the URL's content stream only when that yields nothing. Either
 * stream is decoded, closed and scaled. A downloaded result is re-encoded with
 * BitmapUtils.getStream and stored under the same entry name with an absolute expiry time.
 */
package com.jalrinor.radio.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jalrinor.basic.cache.Cache;
import com.jalrinor.basic.cache.FileSystemCache;
import com.jalrinor.basic.cache.ICache;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads bitmaps from URLs, scales them to 50x50 and keeps them in a file
 * system cache.
 */

public class BitmapCache {

	private static final String TAG = "BitmapCache";
	private final ICache cache;

	public BitmapCache(Context context) {
		this.cache = new FileSystemCache(context);
	}

	public Bitmap loadBitmap(String url) {
		boolean fromCache = true;
		InputStream is = null;
		Bitmap b = null;
		final int dw = 50, dh = 50;
		// The entry name is derived from the URL once and used for both the lookup and the store,
		// so both steps address the same entry.
		String cacheEntryName = Cache.createCacheEntryName(url);
		if (cache != null) {
			is = getStreamFromCache(cacheEntryName);
		}
		if (is == null) {
			fromCache = false;
			try {
				URL imageUrl = new URL(url);
				is = (InputStream) imageUrl.getContent();
				Logger.d(TAG, "Item downloaded: " + url);
			} catch (MalformedURLException e) {
				Logger.e(TAG, e.getMessage(), e);
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
		// A null stream at this point means both the cache and the download failed, and b stays
		// null.
		if (is != null) {
			b = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
			if (b != null) {
				b = Bitmap.createScaledBitmap(b, dw, dh, true);
			} else {
				Log.w(TAG, "Error loading image");
			}
		}
		// Only freshly downloaded images are written back, and what is written is the scaled
		// bitmap, so cached entries hold the 50x50 version.
		if (!fromCache) {
			// Expiry is an absolute wall-clock time: now plus 10080000 ms, compared later by
			// cache.isExpired.
			long expires = System.currentTimeMillis()
					+ 10080000L;
			InputStream stream = BitmapUtils.getStream(b);
			cache.store(cacheEntryName, stream, expires);
		}
		return b;
	}

	/**
	 * Takes an entry name as built by Cache.createCacheEntryName, not the raw URL.
	 */
	public boolean contains(String cacheEntryName) {
		return cache.contains(cacheEntryName);
	}

	/**
	 * Returns null when the entry is missing or expired, which is what sends loadBitmap to the
	 * network.
	 */
	private InputStream getStreamFromCache(String cacheEntryName) {
		InputStream is = null;
		if (cache != null && cache.contains(cacheEntryName)
				&& !cache.isExpired(cacheEntryName)) {
			is = cache.load(cacheEntryName);
		}
		return is;
	}

}
