/*
 * Points the library's file cache at a lastfm folder under the application's cache directory.
 */
package com.jalmerex.android;

import android.content.Context;

import de.umass.lastfm.cache.FileSystemCache;

import java.io.File;

/**
 * The last.fm response cache in the application's cache folder, expiring by
 * {@link AndroidExpirationPolicy}.
 */
public class AndroidFileCache extends FileSystemCache {

    public AndroidFileCache(Context context) {
        super(new File(context.getCacheDir(), "lastfm"));
        // This is set in the constructor, so every stored entry is judged by it.
        setExpirationPolicy(new AndroidExpirationPolicy());
    }
}
