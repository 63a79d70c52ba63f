/*
 * Adapts a last.fm library Track and a collection of buy links, each set on its own, to SongInfo;
 * every getter except getBuyLinks reads the track.
 */
package com.jalrinor.media.radio.data;

import de.umass.lastfm.BuyLink;
import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

import java.util.Collection;

/**
 * A song as last.fm knows it.
 */
public class TrackSongInfo implements SongInfo {

	/**
	 * Must be set before any getter except getBuyLinks, or those getters throw on the null track.
	 */
	private Track track;
	private Collection<BuyLink> buyLinks;

	public void setTrack(Track track) {
		this.track = track;
	}

	public void setBuyLinks(Collection<BuyLink> buyLinks) {
		this.buyLinks = buyLinks;
	}

	@Override
	public String getName() {
		return track.getName();
	}

	@Override
	public String getArtist() {
		return track.getArtist();
	}

	@Override
	public String getAlbum() {
		return track.getAlbum();
	}

	@Override
	public String getWiki() {
		return track.getWikiSummary();
	}

	@Override
	public Collection<String> getTags() {
		return track.getTags();
	}

	@Override
	public String getUrl() {
		return track.getUrl();
	}

	@Override
	public String getImageURL() {
		// Always asks for the large image size.
		return track.getImageURL(ImageSize.LARGE);
	}

	@Override
	public Collection<BuyLink> getBuyLinks() {
		// Null until setBuyLinks is called.
		return buyLinks;
	}
}
