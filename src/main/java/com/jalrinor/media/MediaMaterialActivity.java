/*
 * At each start a new MediaBrowserCompat connects to MusicService; once connected, it builds a
 * controller from the session token, registers the state callback, then runs connectToSession and
 * onServiceConnected in that order. At stop it unregisters the callback and disconnects.
 * Subclasses override the three empty hooks.
 */
package com.jalrinor.media;

import android.content.ComponentName;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.cast.ActionBarCastActivity;
import com.jalrinor.media.radio.service.MusicService;

/**
 * An activity connected to MusicService's media session while it is started: connectToSession gets
 * the session's token, mService its controller, and onPlaybackStateChanged each new state.
 */
public class MediaMaterialActivity extends ActionBarCastActivity {

	private static final String TAG = Logger.makeLogTag(MediaMaterialActivity.class);

	protected MediaControllerCompat mService;
	private MediaBrowserCompat mMediaBrowser;

	private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			MediaMaterialActivity.this.onPlaybackStateChanged(state);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// A new browser is made at every start, so each start and stop pair uses its own
		// connection.
		mMediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class),
				new MediaBrowserCompat.ConnectionCallback() {
					@Override
					public void onConnected() {
						try {
							MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();
							mService = new MediaControllerCompat(MediaMaterialActivity.this, token);
							// Registered before the hooks run, so a state change during them
							// already reaches onPlaybackStateChanged.
							mService.registerCallback(mCallback);
							connectToSession(token);
							onServiceConnected();
						} catch (RemoteException e) {
							Logger.e(TAG, e.getMessage(), e);
						}
					}
				}, null);
		mMediaBrowser.connect();
	}

	@Override
	protected void onStop() {
		// mService can be null when no connection was completed.
		if (mService != null) {
			mService.unregisterCallback(mCallback);
		}
		// Ends the connection opened in onStart.
		mMediaBrowser.disconnect();
		super.onStop();
	}

	protected void connectToSession(MediaSessionCompat.Token token) {
	}

	protected void onServiceConnected() {
	}

	protected void onPlaybackStateChanged(PlaybackStateCompat state) {
	}
}
