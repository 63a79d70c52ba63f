/*
 * Plain bean for one row of the track history table, with a getter and a setter per column. A row
 * holds a song's artist and title, the id of the station it was heard on, when it was heard and
 * the user's rating of it. Every field is a boxed type and may be null until it is set.
 * RadioSQLDataSource creates the table alongside the station table.
 */
package com.jalrinor.media.radio.sql;

import com.jalrinor.basic.network.entity.AbstractEntity;

/**
 * A track heard on a station, as the history table keeps it.
 */
public class TrackHistoryEntity extends AbstractEntity {

	private Long gid;
	private Long stationID;
	private String artist;
	private String title;
	private Long timestamp;
	private Float localRating;

	public Long getGid() {
		return gid;
	}

	public void setGid(Long gid) {
		this.gid = gid;
	}

	public Long getStationID() {
		return stationID;
	}

	public void setStationID(Long stationID) {
		this.stationID = stationID;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Float getLocalRating() {
		return localRating;
	}

	public void setLocalRating(Float localRating) {
		this.localRating = localRating;
	}
}
