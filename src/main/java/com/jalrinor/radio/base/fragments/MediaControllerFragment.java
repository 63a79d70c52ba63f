/*
 * Shows the current station and song and a play/pause button, tied to the activity's media
 * controller. The activity must call onConnected once a controller exists; that call fills the
 * views and registers the callback, and onStop removes it. Until then, taps on the button do
 * nothing.
 */
package com.jalrinor.radio.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import basic.radio.base.R;

/**
 * The playback controls under the screens: the station and song that play, and play/pause through
 * the activity's media controller.
 */
public class MediaControllerFragment extends Fragment {

	private TextView title;
	private TextView subtitle;
	private ImageButton playPause;

	/**
	 * Keeps the views current while it is registered.
	 */
	private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			show(state);
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
			show(metadata);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_playback_controls, container, false);
		title = (TextView) rootView.findViewById(R.id.controls_title);
		subtitle = (TextView) rootView.findViewById(R.id.controls_subtitle);
		playPause = (ImageButton) rootView.findViewById(R.id.controls_play_pause);
		playPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaControllerCompat controller = getActivity().getSupportMediaController();
				PlaybackStateCompat state = controller == null ? null : controller.getPlaybackState();
				// Playing and buffering both count as running, so a tap pauses either one. Every
				// other state, including a missing state, asks to play.
				if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
						|| state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
					controller.getTransportControls().pause();
				} else if (controller != null) {
					controller.getTransportControls().play();
				}
			}
		});
		return rootView;
	}

	/**
	 * Called by the activity when it is connected to the media session.
	 */
	public void onConnected() {
		MediaControllerCompat controller = getActivity().getSupportMediaController();
		if (controller != null) {
			// Shows the current values at once, because the callback reports only later changes.
			show(controller.getMetadata());
			show(controller.getPlaybackState());
			controller.registerCallback(callback);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		MediaControllerCompat controller = getActivity().getSupportMediaController();
		if (controller != null) {
			controller.unregisterCallback(callback);
		}
	}

	private void show(MediaMetadataCompat metadata) {
		// The view checks let onConnected run before onCreateView without failing; in that case
		// the data is simply not shown.
		if (metadata != null && title != null) {
			title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
			String artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
			// With artist A and title B the subtitle reads "A - B". With no artist the subtitle is
			// cleared.
			subtitle.setText(artist == null ? null : artist + " - " + metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
		}
	}

	private void show(PlaybackStateCompat state) {
		if (state != null && playPause != null) {
			// Uses the same running test as the click handler, so the icon always matches what a
			// tap will do.
			boolean playing = state.getState() == PlaybackStateCompat.STATE_PLAYING
					|| state.getState() == PlaybackStateCompat.STATE_BUFFERING;
			playPause.setImageResource(playing ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
		}
	}
}
