/*
 * At each start, fetches the MusicService instance and, only when one exists, runs the
 * onServiceConnected hook that subclasses override.
 */
package com.jalrinor.media;

import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.media.radio.service.MusicService;

/**
 * A screen that works on the running MusicService, mService, from onServiceConnected on.
 */
public class MediaFragment extends MaterialFragment {

	protected MusicService mService;

	@Override
	public void onStart() {
		super.onStart();
		mService = MusicService.getInstance();
		if (mService != null) {
			onServiceConnected();
		}
	}

	/**
	 * Empty hook; not called when no service exists at start.
	 */
	protected void onServiceConnected() {
	}
}
