/*
 * The operations of a player driven by metadata items; state changes, completion and errors go to
 * the single callback set with setCallback.
 */
package com.jalrinor.media.radio.playback;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Plays one stream at a time; its states are those of PlaybackStateCompat.
 */
public interface Playback {

	void play(MediaMetadataCompat item);

	void pause();

	/**
	 * notifyListeners decides whether the callback hears about the stop.
	 */
	void stop(boolean notifyListeners);

	boolean isPlaying();

	int getState();

	void setCallback(Callback callback);

	interface Callback {

		void onCompletion();

		void onPlaybackStatusChanged(int state);

		void onError(String error);
	}
}
