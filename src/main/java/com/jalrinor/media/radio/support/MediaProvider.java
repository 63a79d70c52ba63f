/*
 * Builds MediaMetadataCompat for radio stations and tracks a simple initialization state. When
 * setInfo has supplied current info, getMedia(String) copies the title, icon and source from it.
 * Otherwise it parses the query as a station id and reads that row through the application's
 * datasource, which needs setContext to have been called first. Each built metadata carries the
 * title under a description key and the stream URL under "__SOURCE__" in its extras.
 * retrieveMediaAsync runs retrieveMedia on an AsyncTask and tells the Callback whether the state
 * reached INITIALIZED.
 */
package com.jalrinor.media.radio.support;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.service.MediaIDHelper;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple data provider for radio stations. Metadata comes either from the
 * current info set via setInfo or from the station table.
 */
public class MediaProvider {

	private static final String TAG = Logger.makeLogTag(MediaProvider.class);

	public enum State {
		NON_INITIALIZED, INITIALIZING, INITIALIZED
	}

	public interface Callback {
		void onMusicCatalogReady(boolean success);
	}

	protected Context context;
	/**
	 * volatile because retrieveMedia writes the state on the AsyncTask worker thread, while
	 * retrieveMediaAsync reads it on the calling thread.
	 */
	protected volatile State mCurrentState = State.NON_INITIALIZED;

	/**
	 * When non-null, this takes precedence over the station table in getMedia(String), and
	 * setInfo(null) switches back to database lookups.
	 */
	private MediaMetadataCompat mInfo;

	public MediaProvider() {
	}

	@TargetApi(21)
	public MediaMetadata getMedia(MediaMetadata metadata) {
		return metadata;
	}

	public MediaMetadataCompat getMedia(MediaMetadataCompat metadata) {
		return metadata;
	}

	/**
	 * Returns null when the station lookup throws SQLTableException; otherwise returns metadata
	 * whose extras include "__SOURCE__" with the stream URL.
	 */
	public MediaMetadataCompat getMedia(String query) {
		MediaMetadataCompat metadata = null;
		if(mInfo != null) {
			// Only the media id comes from the query, so with info set, every query gives the same
			// title, icon and source and differs only in its id.
			String mediaId = query;
			String title = mInfo.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
			String iconUri = mInfo.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
			String mediaSource = mInfo.getBundle().getString("__SOURCE__");
			metadata = new MediaMetadataCompat.Builder()
					.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
					.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
					.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
					.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri)
					.build();

			Bundle extras = metadata.getBundle();
			extras.putString("com.jalrinor.stream.CURRENT_MEDIA_DESCRIPTION", title);
			extras.putString("__SOURCE__", mediaSource);
		} else {
			// This branch needs context from setContext, because it reaches the datasource through
			// the application object.
			RadioApplication ra = (RadioApplication) context.getApplicationContext();
			RadioSQLDataSource da = ra.getDatasource();
			StationSQLTable st = da.getStationTable();

			try {
				// The query must be a numeric station id; a value such as "abc" makes
				// Integer.valueOf throw NumberFormatException, which is not caught here.
				StationEntity entity = st.getDataByGID(Integer.valueOf(query));
				String mediaId = query;
				String title = entity.getName();
				String description = entity.getDescription();
				String iconUri = entity.getIconurl();
				String mediaSource = entity.getMedium();
				// Database-built entries always get category "-1", stored below under
				// "__CATEGORY__".
				String category = "-1";

				metadata = new MediaMetadataCompat.Builder()
						.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
						.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
						.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
						.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
						.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri)
						.build();

				Bundle extras = metadata.getBundle();
				extras.putString("com.jalrinor.stream.CURRENT_MEDIA_DESCRIPTION", title);
				extras.putString("__SOURCE__", mediaSource);
				extras.putString("__CATEGORY__", category);
			} catch (SQLTableException e) {
				// On a table error metadata stays null, and null is what the method returns.
				Logger.e(TAG, e.getMessage(), e);	
			} 
		}

		return metadata;
	}

	/**
	 * Search for a track by query; not supported here, always returns null.
	 */
	public MediaMetadataCompat searchMedia (String query, Bundle extras) {
		return null;
	}

	public void updateMedia(String mediaId, MediaMetadataCompat metadata) {
	}

	/**
	 * Update artwork of a song.
	 * This method is synchronized to prevent thread conflicts.
	 */
	public synchronized void updateMediaArt(String musicId, Bitmap albumArt, Bitmap icon) {
		// getMedia returns null when the lookup fails, and then there is nothing to update.
		MediaMetadataCompat metadata = getMedia(musicId);
		if (metadata == null) {
			return;
		}
		// The builder starts from the looked-up metadata, so the new art and icon are added on top
		// of its existing keys.
		MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata);
		builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
				albumArt);

		builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon);

		updateMedia(musicId, builder.build());

	}

	public boolean isInitialized() {
		return(false);
	}

	/**
	 * Get the browsable children of the given media id; only the root is handled.
	 */
	public List<MediaBrowserCompat.MediaItem> getChildren(String mediaId, Resources resources) {
		// Ids that MediaIDHelper does not report as browsable get an empty list, never null.
		List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

		if (!MediaIDHelper.isBrowseable(mediaId)) {
			return mediaItems;
		}

		// Only the "__ROOT__" id yields an item; it is built by createBrowsableMediaItemForRoot,
		// which subclasses can override.
		if ("__ROOT__".equals(mediaId)) {
			mediaItems.add(createBrowsableMediaItemForRoot(resources));
		} else {
			LogHelper.w(TAG, "Skipping unmatched mediaId: ", mediaId);
		}
		return mediaItems;
	}

	protected MediaBrowserCompat.MediaItem createBrowsableMediaItemForRoot(Resources resources) {
		return null;
	}

	/**
	 * Retrieve the media in the background, then report whether it is initialized.
	 */
	public void retrieveMediaAsync(final Callback callback) {
		LogHelper.d(TAG, "retrieveMediaAsync called");
		if (mCurrentState == State.INITIALIZED) {
			// Already initialized, so call back immediately.
			if (callback != null) {
				// On current thread (should be main).
				callback.onMusicCatalogReady(true);
			}
			return;
		}

		// doInBackground runs on a worker thread and onPostExecute on the main thread, so the
		// callback is called on the main thread here.
		new AsyncTask<Void, Void, State>() {
			@Override
			protected State doInBackground(Void... params) {
				retrieveMedia();
				// The state is read after the synchronized retrieveMedia returns, so it reflects
				// that call's final value.
				return mCurrentState;
			}

			@Override
			protected void onPostExecute(State current) {
				if (callback != null) {
					callback.onMusicCatalogReady(current == State.INITIALIZED);
				}
			}
		}.execute();
	}

	@WorkerThread
	protected synchronized void retrieveMedia() {
		try {
			if (mCurrentState == State.NON_INITIALIZED) {
				mCurrentState = State.INITIALIZING;
			}
			mCurrentState = State.INITIALIZED;
		} finally {
			if (mCurrentState != State.INITIALIZED) {
				// Something bad happened, so we reset state to NON_INITIALIZED to allow
				// retries
				mCurrentState = State.NON_INITIALIZED;
			}
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setInfo(MediaMetadataCompat info) {
		mInfo = info;
	}
}
