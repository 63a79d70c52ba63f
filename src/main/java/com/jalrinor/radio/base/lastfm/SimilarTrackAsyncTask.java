/*
 * Background task that asks Last.fm for tracks similar to the first Track's artist and title. It
 * returns an empty list, never null, when the lookup fails or finds nothing.
 */
package com.jalrinor.radio.base.lastfm;

import android.os.AsyncTask;
import android.util.Log;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.media.radio.playback.Track;

import de.umass.lastfm.ImageSize;

import java.util.Collection;
import java.util.Collections;

public abstract class SimilarTrackAsyncTask extends AsyncTask<Track, Void, Collection<de.umass.lastfm.Track>> {

	private static final String TAG = LogHelper.makeLogTag(SimilarTrackAsyncTask.class);

	@Override
	protected Collection<de.umass.lastfm.Track> doInBackground(Track... params) {

		Collection<de.umass.lastfm.Track> result = null;

		// The registry lookup and the key check run inside the try here, so a missing API key is
		// only logged and yields an empty result.
		try {
			LastFMApiAdapter apiAdapter = InjectionRegistry.get(LastFMApiAdapter.class);
			String apiKey = apiAdapter.getLastFMPApiKey();
			Track trackObj = params[0];
			result = de.umass.lastfm.Track.getSimilar(trackObj.getArtist(), trackObj.getTitle(), apiKey);
			if (!ListUtils.isNullOrEmpty(result)) {

				for (de.umass.lastfm.Track track : result) {
					track.getImageURL(ImageSize.MEDIUM);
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
