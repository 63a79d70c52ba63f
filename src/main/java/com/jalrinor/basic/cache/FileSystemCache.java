/*
 * Gives the library's file cache a files folder under the application's cache directory and
 * exposes it as an ICache.
 */
package com.jalrinor.basic.cache;

import android.content.Context;

import java.io.File;

/**
 * Entries kept as files in the application's cache folder, with their expiration dates.
 */
public class FileSystemCache extends de.umass.lastfm.cache.FileSystemCache implements ICache {

	public FileSystemCache(Context context) {
		super(new File(context.getCacheDir(), "files"));
	}
}
