/*
 * loadImage shows a cached bitmap at once, or else shows the loading bitmap and decodes the data
 * on AsyncTask's thread pool, then caches and shows the result. The view's tag holds the requested
 * key, so a late result does not overwrite a view that was reused for other data. setPauseWork and
 * setExitTasksEarly steer tasks that have already started through two volatile flags. Without
 * addImageCache nothing is cached.
 */
package com.jalrinor.gui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.jalrinor.basic.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images into views in the background, scaled down to the given size, through an ImageCache.
 * Subclasses turn other data than a URL into a bitmap by overriding processBitmap(Object).
 */
public class ImageFetcher {

	private static final String TAG = Logger.makeLogTag(ImageFetcher.class);

	protected final Context context;
	private final int imageWidth;
	private final int imageHeight;
	private Bitmap loadingBitmap;
	private ImageCache imageCache;
	private volatile boolean exitTasksEarly;
	private volatile boolean pauseWork;

	public ImageFetcher(Context context, int imageSize) {
		this(context, imageSize, imageSize);
	}

	public ImageFetcher(Context context, int imageWidth, int imageHeight) {
		this.context = context.getApplicationContext();
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams params) {
		imageCache = new ImageCache(params);
	}

	public void loadImage(final Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		// The key is the data's string form, so two objects with the same toString share one cache
		// entry.
		final String key = String.valueOf(data);
		Bitmap cached = imageCache == null ? null : imageCache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Null if setLoadingImage was never called, which clears the view while the load runs.
		imageView.setImageBitmap(loadingBitmap);
		imageView.setTag(key);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					// Polls every 50 ms while paused; setExitTasksEarly ends the wait because it
					// also clears the pause flag.
					while (pauseWork && !exitTasksEarly) {
						Thread.sleep(50);
					}
				} catch (InterruptedException e) {
					return null;
				}
				// A null result leaves the view showing the loading bitmap.
				return exitTasksEarly ? null : processBitmap(data);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					if (imageCache != null) {
						imageCache.put(key, bitmap);
					}
					// The bitmap is cached either way, but is shown only if the view still asks
					// for this key.
					if (key.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	protected Bitmap processBitmap(Object data) {
		return processBitmap(String.valueOf(data));
	}

	/**
	 * @return the image at the URL, scaled down to about the fetcher's size, or null
	 */
	protected Bitmap processBitmap(String url) {
		try (InputStream in = new URL(url).openStream()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// Scales only when a side is more than twice the target. Example: a 1000x500 image for
			// 100x100 gives scale min(0.1, 0.2) = 0.1, so 100x50; a 150x150 image is left as it
			// is.
			if (bitmap != null && (bitmap.getWidth() > 2 * imageWidth || bitmap.getHeight() > 2 * imageHeight)) {
				float scale = Math.min(imageWidth / (float) bitmap.getWidth(), imageHeight / (float) bitmap.getHeight());
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
						Math.round(bitmap.getHeight() * scale), true);
			}
			return bitmap;
		} catch (IOException e) {
			// A malformed URL or a read error is logged and yields null.
			Logger.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		setPauseWork(false);
	}

	public void setPauseWork(boolean pauseWork) {
		this.pauseWork = pauseWork;
	}

	public void flushCache() {
	}

	public void closeCache() {
		if (imageCache != null) {
			imageCache.clear();
		}
	}
}
