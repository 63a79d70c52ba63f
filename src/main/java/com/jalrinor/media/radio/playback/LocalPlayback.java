/*
 * Holds at most one MediaPlayer and mirrors its life in a PlaybackStateCompat state code,
 * reporting changes to the callback. play either resumes a paused player on the same source or
 * releases it and prepares a new one asynchronously, and onPrepared then starts it. Player errors
 * release the player and report STATE_ERROR.
 */
package com.jalrinor.media.radio.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jalrinor.basic.utils.Logger;

import java.io.IOException;

/**
 * Plays the stream of a station (the "__SOURCE__" extra of its metadata) on this device.
 */
public class LocalPlayback implements Playback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private static final String TAG = Logger.makeLogTag(LocalPlayback.class);

	private final Context context;
	/**
	 * Null when nothing is loaded; release is the only place that clears it.
	 */
	private AbstractMediaPlayer mediaPlayer;
	private int state = PlaybackStateCompat.STATE_NONE;
	private Callback callback;
	/**
	 * Source of the current or last player, compared in play to choose between resuming and
	 * restarting.
	 */
	private String source;

	public LocalPlayback(Context context) {
		this.context = context;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	@Override
	public void play(MediaMetadataCompat item) {
		String source = item.getBundle().getString("__SOURCE__");
		// Resumes only a paused, live player on the same source; pause releases a player that
		// wasn't playing yet, so such a stream is prepared again.
		if (state == PlaybackStateCompat.STATE_PAUSED && mediaPlayer != null && this.source.equals(source)) {
			mediaPlayer.start();
			setState(PlaybackStateCompat.STATE_PLAYING);
			return;
		}
		// Drops the old player first, so only one player exists at a time.
		release();
		this.source = source;
		mediaPlayer = new AbstractMediaPlayer();
		// A partial wake lock keeps the CPU running while the stream plays with the screen off.
		mediaPlayer.setWakeMode(context, android.os.PowerManager.PARTIAL_WAKE_LOCK);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			mediaPlayer.setDataSource(source);
			// Buffering is reported before prepareAsync, so listeners see it before onPrepared
			// reports playing.
			setState(PlaybackStateCompat.STATE_BUFFERING);
			mediaPlayer.prepareAsync();
		} catch (IOException | RuntimeException e) {
			Logger.e(TAG, e.getMessage(), e);
			setState(PlaybackStateCompat.STATE_ERROR);
			if (callback != null) {
				callback.onError(e.getMessage());
			}
		}
	}

	@Override
	public void pause() {
		// Only a playing player is paused; while buffering or idle the player is released instead,
		// since a prepare in progress can't be paused.
		if (state == PlaybackStateCompat.STATE_PLAYING) {
			mediaPlayer.pause();
		} else {
			release();
		}
		setState(PlaybackStateCompat.STATE_PAUSED);
	}

	@Override
	public void stop(boolean notifyListeners) {
		release();
		// Set directly, not through setState, so the callback hears of the stop only when
		// notifyListeners is true.
		state = PlaybackStateCompat.STATE_STOPPED;
		if (notifyListeners && callback != null) {
			callback.onPlaybackStatusChanged(state);
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public boolean isPlaying() {
		// Buffering counts as playing, so a stream being prepared is treated as active.
		return state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING;
	}

	@Override
	public int getState() {
		return state;
	}

	private void setState(int state) {
		this.state = state;
		if (callback != null) {
			callback.onPlaybackStatusChanged(state);
		}
	}

	@Override
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		setState(PlaybackStateCompat.STATE_PLAYING);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// The state is left unchanged on completion; the callback decides what follows.
		if (callback != null) {
			callback.onCompletion();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		release();
		setState(PlaybackStateCompat.STATE_ERROR);
		if (callback != null) {
			callback.onError("MediaPlayer error " + what + " (" + extra + ")");
		}
		// Returning true marks the error as handled, so MediaPlayer won't also call onCompletion.
		return true;
	}
}
