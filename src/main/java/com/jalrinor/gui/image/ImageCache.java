/*
 * Wraps an LruCache whose capacity and entry sizes are both counted in kilobytes, so the least
 * recently used bitmaps are dropped once the total passes the limit.
 */
package com.jalrinor.gui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the bitmaps an ImageFetcher loaded in memory, up to a share of the memory the app may use.
 */
public class ImageCache {

	private final LruCache<String, Bitmap> memoryCache;

	public ImageCache(ImageCacheParams params) {
		// Example: with a 64 MiB heap limit and the default 0.1, 67108864 × 0.1 / 1024 = 6553.6,
		// which rounds to 6554 KB.
		int size = Math.round(params.memCacheSizePercent * Runtime.getRuntime().maxMemory() / 1024);
		// LruCache rejects a capacity below 1, hence the floor of 1.
		memoryCache = new LruCache<String, Bitmap>(Math.max(size, 1)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// A bitmap under 1 KB still counts as 1; otherwise such entries would add nothing
				// to the total and could pile up without limit.
				return Math.max(bitmap.getByteCount() / 1024, 1);
			}
		};
	}

	public Bitmap get(String key) {
		return memoryCache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
	}

	public void clear() {
		memoryCache.evictAll();
	}

	public static class ImageCacheParams {

		private float memCacheSizePercent = 0.1f;

		/**
		 * Neither argument is kept; only the size share affects the cache.
		 */
		public ImageCacheParams(Context context, String uniqueName) {
		}

		/**
		 * @param percent
		 *          - the share of the app's memory, from 0.01 to 0.8
		 */
		public void setMemCacheSizePercent(float percent) {
			memCacheSizePercent = percent;
		}
	}
}
