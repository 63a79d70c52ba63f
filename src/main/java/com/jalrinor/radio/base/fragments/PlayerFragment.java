/*
 * Shows the playback controls as a full screen that connects to the controller on every start.
 */
package com.jalrinor.radio.base.fragments;

/**
 * The playback controls as a screen of their own.
 */
public class PlayerFragment extends MediaControllerFragment {

	@Override
	public void onStart() {
		super.onStart();
		onConnected();
	}
}
