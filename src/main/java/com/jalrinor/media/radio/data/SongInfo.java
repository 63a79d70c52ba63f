/*
 * Read-only song metadata; only its buy links tie it to the last.fm library's types.
 */
package com.jalrinor.media.radio.data;

import de.umass.lastfm.BuyLink;

import java.util.Collection;

/**
 * What is known of a song: its names, its description and where to buy it.
 */
public interface SongInfo {

	String getName();

	String getArtist();

	String getAlbum();

	String getWiki();

	Collection<String> getTags();

	String getUrl();

	String getImageURL();

	Collection<BuyLink> getBuyLinks();
}
