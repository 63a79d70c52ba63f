/*
 * Connects the media session's transport controls and the service's start commands to one
 * Playback, and reports each change back to the service. init must run first. It stores the
 * service callback, the queue and the playback, and registers this manager as the playback's
 * callback, so the playback's status changes arrive at onPlaybackStatusChanged. Play requests read
 * the queue's current item. Every status change, stop or error is turned into a
 * PlaybackStateCompat by updatePlaybackState and handed to the service. Each switch into the
 * playing state is reported to the remote service as a listen, on a background task.
 */
package com.jalrinor.media.radio.playback;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.gui.task.AsyncTaskExecutor;
import com.jalrinor.media.radio.service.QueueManager;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.service.IRadioRemoteService;

/**
 * Drives the playback of the current queue item and tells the service of each change.
 */
public class PlaybackManager implements Playback.Callback {

	/**
	 * Set only by init. Every other method dereferences these fields without checks, so init must
	 * run before any request or callback.
	 */
	protected Context context;
	protected PlaybackServiceCallback mServiceCallback;
	protected QueueManager mQueueManager;
	protected Playback mPlayback;
	/**
	 * When the current play started, in epoch milliseconds.
	 */
	protected long playTimestamp;

	public void init(Context context, PlaybackServiceCallback callback, MediaProvider mediaProvider,
			QueueManager queueManager, LocalPlayback playback) {
		this.context = context;
		this.mServiceCallback = callback;
		this.mQueueManager = queueManager;
		this.mPlayback = playback;
		// This registration is what routes the playback's onCompletion, onPlaybackStatusChanged
		// and onError back to this manager.
		playback.setCallback(this);
	}

	public Playback getPlayback() {
		return mPlayback;
	}

	public void handlePlayRequest() {
		MediaMetadataCompat current = mQueueManager.getCurrentMusic();
		// With nothing queued, the request is dropped silently: no service callback and no state
		// update.
		if (current != null) {
			// The service is told before play, so it activates the session and arms its metadata
			// alarm before the playback starts reporting status.
			mServiceCallback.onPlaybackStart();
			mPlayback.play(current);
		}
	}

	/**
	 * Called when a station starts to play: reports the listen to the remote service. The category
	 * is the suggestion category the station was picked from ("__CATEGORY__" of its metadata), or null.
	 */
	protected void onListenStation(long stationGID, String category) {
		// The remote service is looked up on the calling thread at each listen. Only the
		// listenStation request itself runs in the background.
		final IRadioRemoteService remote = InjectionRegistry.get().getInstance(IRadioRemoteService.class, context);
		// The station id is passed as the task's parameter and read back as params[0].
		new AsyncTaskExecutor<Long, Void, Long>(true).execute(new AsyncTask<Long, Void, Long>() {
			@Override
			protected Long doInBackground(Long... params) {
				return remote.listenStation(params[0]);
			}
		}, stationGID);
	}

	public void handlePauseRequest() {
		// Pausing when not playing does nothing, so the service is not told of a stop a second
		// time.
		if (mPlayback.isPlaying()) {
			mPlayback.pause();
			mServiceCallback.onPlaybackStop();
		}
	}

	public void handleStopRequest(String withError) {
		mPlayback.stop(true);
		mServiceCallback.onPlaybackStop();
		// The state is published last, so it reflects the playback after stop, or STATE_ERROR when
		// withError is non-null.
		updatePlaybackState(withError);
	}

	public void updatePlaybackState(String error) {
		int state = mPlayback.getState();
		PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
				.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
						| PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_PAUSE
						| PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH);
		// An error overrides the playback's own state. For example, error "x" while paused is
		// published as STATE_ERROR with message "x".
		if (error != null) {
			builder.setErrorMessage(error);
			state = PlaybackStateCompat.STATE_ERROR;
		}
		// No position is tracked, so PLAYBACK_POSITION_UNKNOWN is sent with a speed of 1.0 in
		// every state.
		builder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f);
		mServiceCallback.onPlaybackStateUpdated(builder.build());
	}

	@Override
	public void onCompletion() {
		// Completion is handled as a stop without error, so the stopped state is published and the
		// service leaves the foreground.
		handleStopRequest(null);
	}

	@Override
	public void onPlaybackStatusChanged(int state) {
		// Every switch into STATE_PLAYING counts as a listen. For example, a pause followed by a
		// resume reports the station again.
		if (state == PlaybackStateCompat.STATE_PLAYING) {
			MediaMetadataCompat current = mQueueManager.getCurrentMusic();
			// Reset at each switch to playing, so it marks the start of the latest play, not the
			// first.
			playTimestamp = System.currentTimeMillis();
			// The media id must be the numeric station id (MusicService.play sets it with
			// String.valueOf); otherwise parseLong throws. A null current item would fail here
			// too.
			onListenStation(Long.parseLong(current.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)),
					current.getBundle().getString("__CATEGORY__"));
		}
		// Every status change is republished, whether or not it was a switch to playing.
		updatePlaybackState(null);
	}

	@Override
	public void onError(String error) {
		updatePlaybackState(error);
	}

	/**
	 * The media session's transport controls, as a media browser or a headset sends them.
	 */
	public MediaSessionCompat.Callback getMediaSessionCallback() {
		// A new callback object is built on each call. Session controls therefore reach the same
		// handle methods as the service's start intents.
		return new MediaSessionCompat.Callback() {
			@Override
			public void onPlay() {
				handlePlayRequest();
			}

			@Override
			public void onPause() {
				handlePauseRequest();
			}

			@Override
			public void onStop() {
				handleStopRequest(null);
			}

			@Override
			public void onPlayFromMediaId(String mediaId, android.os.Bundle extras) {
				// Id and search requests go through the service, which resolves the media in the
				// background and then calls handlePlayRequest.
				mServiceCallback.onPlayRequest(mediaId, null);
			}

			@Override
			public void onPlayFromSearch(String query, android.os.Bundle extras) {
				mServiceCallback.onPlayRequest(null, query);
			}
		};
	}

	/**
	 * Implemented by the service. onPlaybackStart and onPlaybackStop bracket playback, and
	 * onPlaybackStateUpdated receives every state this manager builds.
	 */
	public interface PlaybackServiceCallback {

		void onPlaybackStart();

		void onPlaybackStop();

		void onPlaybackStateUpdated(PlaybackStateCompat newState);

		/**
		 * Plays the media of the id, or else the first found for the query, in place of the current
		 * one.
		 */
		void onPlayRequest(String mediaId, String query);
	}
}
