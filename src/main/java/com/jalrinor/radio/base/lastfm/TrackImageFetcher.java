/*
 * Image fetcher whose data items are track history entries. Each entry is looked up on Last.fm by
 * artist and title, and the medium-size image URL found there is passed on to be loaded as the
 * bitmap. Any failure along the way returns null.
 */
package com.jalrinor.radio.base.lastfm;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.image.ImageFetcher;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;

import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

public class TrackImageFetcher extends ImageFetcher {

	private static final String TAG = Logger.makeLogTag(TrackImageFetcher.class);

	public TrackImageFetcher(Context context, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
	}

	public TrackImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		Log.d(TAG, "processBitmap");
		// The data must be a TrackHistoryEntity; anything else throws a ClassCastException here,
		// before the try.
		TrackHistoryEntity trackinfo = (TrackHistoryEntity) data;
		LastFMApiAdapter lastFm = InjectionRegistry.get().getInstance(LastFMApiAdapter.class);
		String apiKey = lastFm.getLastFMPApiKey();
		String artist = trackinfo.getArtist();
		String title = trackinfo.getTitle();

		Bitmap bm = null;
		try {
			Track track = Track.getInfo(artist, title, apiKey);
			if (track != null) {
				track.availableSizes();

				String urlString = track.getImageURL(ImageSize.MEDIUM);
				Logger.d(TAG, "Loading URL:" + urlString);
				// A track with no medium image gives no URL, and the method then returns null
				// without loading anything.
				if (urlString != null) {
					bm = processBitmap(urlString);
				}
			}
		} catch (Throwable t) {
			Logger.e(TAG, "Error process Bitmap", t);
		}

		return bm;
	}
}
