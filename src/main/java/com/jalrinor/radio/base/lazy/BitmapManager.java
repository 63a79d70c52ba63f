/*
 * Loads bitmaps by URL into ImageViews from a BitmapCache. A cached image is shown at once;
 * otherwise a placeholder is shown while a single background thread loads the image. A weak,
 * synchronized map remembers the URL each view last asked for, so a late result is applied only if
 * the view still wants that URL.
 */
package com.jalrinor.radio.base.lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.jalrinor.basic.cache.Cache;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.radio.base.adapter.BitmapCache;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapManager {
	private static final String TAG = "BitmapManager";
	private static final boolean DEBUG = true;
	/**
	 * Weak keys let views that are gone be collected. The map keeps only the latest URL for each
	 * view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService pool;
	private final BitmapCache cache;

	private Bitmap placeholder;

	public BitmapManager(Context context) {
		cache = new BitmapCache(context);
		// There is one worker thread, so queued loads run one after another in the order they were
		// submitted.
		pool = Executors.newSingleThreadExecutor();
	}

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}

	public Bitmap getBitmapFromCache(String url) {
		Bitmap result = null;
		if (cache.contains(Cache.createCacheEntryName(url))) {

			result = cache.loadBitmap(url);
		}
		return result;
	}

	public void queueJob(final String url, final ImageView imageView, final int width, final int height) {
		Handler.Callback callback = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				boolean result = true;
				try {
					String tag = imageViews.get(imageView);
					// A view reused for another URL since this job was queued is left alone, so it
					// never shows an outdated image.
					if (tag != null && tag.equals(url)) {
						if (msg.obj != null) {

							imageView.setImageBitmap((Bitmap) msg.obj);
						} else {

							imageView.setImageBitmap(placeholder);
							if (DEBUG)
								Logger.d(TAG, "fail " + url);
						}
					}
				} catch (Throwable t) {
					Logger.e(TAG, "Error handle message", t);
					result = false;
				}
				return result;
			}
		};

		/* Handler bound to the calling thread's looper. */
		final Handler handler = new Handler(callback);
		pool.submit(new Runnable() {

			@Override
			public void run() {
				try {
					Bitmap bmp = cache.loadBitmap(url);

					Message message = Message.obtain();
					message.obj = bmp;

					handler.sendMessage(message);
				} catch (Throwable t) {

					Log.e(TAG, "Error handle message", t);
				}
			}
		});
	}

	public void loadBitmap(String url, ImageView imageView, int width, int height) {
		// The URL is recorded before any lookup, so a job still queued for this view's old URL
		// finds the new tag and drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = getBitmapFromCache(url);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			if (placeholder != null) {
				imageView.setImageBitmap(placeholder);
			}
			queueJob(url, imageView, width, height);
		}
	}

}
