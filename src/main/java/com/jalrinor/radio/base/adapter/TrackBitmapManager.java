/*
 * Loads bitmaps into ImageViews on a pool of five threads and caches them as soft references keyed
 * by URL. loadBitmap records which key a view last asked for, then shows a cached bitmap or the
 * placeholder, and otherwise queues a job. The track variant first asks Last.fm for the track and
 * takes its medium image URL. Each job sends its result back through a Handler, which sets the
 * image only if the view's recorded key still matches. Track jobs pass the context set through
 * setContext to the API key lookup.
 */
package com.jalrinor.radio.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;

import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackBitmapManager {

    public static final String TAG = "TrackBitmapManager";
    private static TrackBitmapManager instance = new TrackBitmapManager();

    /**
     * Maps each view to the key it last asked for. Weak keys let views be collected, and the
     * handlers check this map to drop results for views rebound since.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Soft references may be cleared under memory pressure. get() then returns null and the image
     * is downloaded again.
     */
    private final Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    /**
     * At most five jobs run at a time, and further jobs wait in the pool's queue.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(5);
    private Bitmap placeholder;
    private Context context;

    /**
     * Package-private, so outside code shares the one static instance returned by getInstance.
     */
    TrackBitmapManager() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static TrackBitmapManager getInstance() {
        return instance;
    }

    public void setPlaceholder(Bitmap bmp) {
        placeholder = bmp;
    }

    public Bitmap getBitmapFromCache(String url) {
        Bitmap bitmap = null;
        // An entry whose soft reference was cleared yields null, the same result as a missing key.
        if (cache.containsKey(url))
            bitmap = cache.get(url).get();
        return bitmap;
    }

    public void queueJob(final String title, final TrackHistoryEntity track, final ImageView imageView, final int width, final int height) {
        // A null track or an empty title queues nothing, so the view keeps the placeholder
        // loadBitmap set.
        if (track != null && !TextUtils.isEmpty(track.getTitle())) {

            final String trackTitle = track.getTitle();
            /* Create handler in UI thread. */
            final Handler.Callback callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    String tag = imageViews.get(imageView);
                    // The key is compared with the title because loadBitmap(track, ...) stores the
                    // title for this view.
                    if (tag != null && tag.equals(trackTitle)) {
                        if (msg.obj != null) {
                            imageView.setImageBitmap((Bitmap) msg.obj);
                        } else {
                            imageView.setImageBitmap(placeholder);
                            Logger.d(TAG, "fail " + trackTitle);
                        }
                    }
                    // Returning false passes the message on to the Handler's own handleMessage,
                    // which is not overridden and does nothing.
                    return false;
                }
            };

            // The Handler binds to the calling thread's Looper. queueJob must therefore run on a
            // thread that has one, such as the UI thread, and the callback then runs there and may
            // touch the view.
            final Handler handler = new Handler(callback);
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    final LastFMApiAdapter lastFMApiAdapter = InjectionRegistry.get().getInstance(LastFMApiAdapter.class);
                    final String lastFMApiKey = lastFMApiAdapter.getLastFMPApiKey(context);
                    final Track lastFMTrack = Track.getInfo(track.getArtist(), trackTitle, lastFMApiKey);
                    if (lastFMTrack != null) {
                        lastFMTrack.availableSizes();
                        final String url = lastFMTrack.getImageURL(ImageSize.MEDIUM);
                        // If Last.fm returns no track or no medium image URL, no message is sent
                        // and the placeholder stays.
                        if (!TextUtils.isEmpty(url)) {
                            // The cache is checked with the image URL found here, the same key
                            // downloadBitmap stores under.
                            Bitmap bmp = getBitmapFromCache(url);
                            if (bmp == null) {
                                bmp = downloadBitmap(url, width, height);
                                Logger.d(TAG, "Item downloaded: " + url);
                            } else {
                                Logger.d(TAG, "Item loaded from cache: " + url);
                            }
                            Message message = Message.obtain();
                            // A null bitmap from a failed download is still sent, and the handler
                            // then shows the placeholder.
                            message.obj = bmp;
                            handler.sendMessage(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Here the URL itself is both the view's key and the cache key.
     */
    public void queueJob(final String url, final ImageView imageView, final int width, final int height) {
        if (!TextUtils.isEmpty(url)) {
            /* Create handler in UI thread. */
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    String tag = imageViews.get(imageView);
                    if (tag != null && tag.equals(url)) {
                        if (msg.obj != null) {
                            imageView.setImageBitmap((Bitmap) msg.obj);
                        } else {
                            imageView.setImageBitmap(placeholder);
                            Logger.d(TAG, "fail " + url);
                        }
                    }
                }
            };

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = getBitmapFromCache(url);
                    if (bmp == null) {
                        bmp = downloadBitmap(url, width, height);
                        Logger.d(TAG, "Item downloaded: " + url);
                    } else {
                        Logger.d(TAG, "Item loaded from cache: " + url);
                    }
                    Message message = Message.obtain();
                    message.obj = bmp;
                    handler.sendMessage(message);
                }
            });
        }
    }

    public void loadBitmap(String url, ImageView imageView, int width, int height) {
        // The key is recorded first. If the view asked for URL A and now asks for URL B, A's job
        // still finishes, but its handler sees B and leaves the view alone.
        imageViews.put(imageView, url);
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap != null) {
            Logger.d(null, "Item loaded from cache: " + url);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(placeholder);
            queueJob(url, imageView, width, height);
        }
    }

    public void loadBitmap(TrackHistoryEntity track, ImageView imageView, int width, int height) {
        // This variant uses the title as the key, both for the view and for the cache lookup.
        final String title = track.getTitle();
        imageViews.put(imageView, title);
        Bitmap bitmap = getBitmapFromCache(title);
        if (bitmap != null) {
            Logger.d(null, "Item loaded from cache: " + title);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(placeholder);
            queueJob(title, track, imageView, width, height);
        }
    }

    private Bitmap downloadBitmap(String urlString, int width, int height) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlString);
            InputStream is = (InputStream) url.getContent();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            // The bitmap is stretched to exactly width × height. For example, 640×480 at 100×100
            // becomes 100×100, and the aspect ratio is not kept. Data that is no image stays null.
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // Only successfully decoded bitmaps are cached, under the original URL string, so
                // a failed URL is tried again next time.
                cache.put(urlString, new SoftReference<>(bitmap));
            }
        } catch (MalformedURLException e) {
            Logger.d(TAG, "Invalid url: " + urlString);
            Logger.error(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return bitmap;
    }
}
