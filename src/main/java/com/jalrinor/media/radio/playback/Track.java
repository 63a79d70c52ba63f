/*
 * Immutable pair of artist and title for one song; both are stored as given, null included.
 */
package com.jalrinor.media.radio.playback;

/**
 * A song heard on a station.
 */
public class Track {

	private final String artist;
	private final String title;

	public Track(String artist, String title) {
		this.artist = artist;
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public String getTitle() {
		return title;
	}
}
