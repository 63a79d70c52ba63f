/*
 * Background task that asks Last.fm for artists similar to the first Track's artist and hands them
 * to a subclass. It never returns null: a failed lookup, or one that finds nothing, gives an empty
 * list.
 */
package com.jalrinor.radio.base.lastfm;

import android.os.AsyncTask;
import android.util.Log;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.media.radio.playback.Track;

import de.umass.lastfm.Artist;
import de.umass.lastfm.ImageSize;

import java.util.Collection;
import java.util.Collections;

public abstract class SimilarArtistAsyncTask extends AsyncTask<Track, Void, Collection<Artist>> {

	private static final String TAG = LogHelper.makeLogTag(SimilarArtistAsyncTask.class);

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Collection<Artist> doInBackground(Track... params) {
		Collection<Artist> result = null;

		LastFMApiAdapter apiAdapter = InjectionRegistry.get(LastFMApiAdapter.class);
		// This call sits outside the try, so a missing API key is not caught here and ends the
		// task with an exception.
		String apiKey = apiAdapter.getLastFMPApiKey();
		try {

			// Only the first Track is used; an empty argument array throws, and the catch below
			// logs it and leaves the result empty.
			Track trackObj = params[0];
			result = de.umass.lastfm.Artist.getSimilar(trackObj.getArtist(), apiKey);
			if (!ListUtils.isNullOrEmpty(result)) {

				for (Artist artist : result) {
					artist.getImageURL(ImageSize.MEDIUM);
					break;
				}
			}
		} catch (Throwable t) {
			Log.e(TAG, t.getMessage(), t);
		}
		if (result == null) {
			result = Collections.emptyList();
		}
		return result;
	}
}
