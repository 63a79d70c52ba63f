/*
 * Holds the metadata of the one current station, shared by the service and the playback manager.
 * It is null until the first resolved play request, and setting it replaces the previous station.
 */
package com.jalrinor.media.radio.service;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Holds what is to play: a radio plays one station at a time.
 */
public class QueueManager {

	private MediaMetadataCompat currentMusic;

	public MediaMetadataCompat getCurrentMusic() {
		return currentMusic;
	}

	public void setCurrentMusic(MediaMetadataCompat currentMusic) {
		this.currentMusic = currentMusic;
	}
}
