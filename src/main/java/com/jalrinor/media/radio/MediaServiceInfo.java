/*
 * A serializable bean, so it can travel as an intent or bundle extra, holding what the music
 * service needs to play and show a station. Every field has a plain getter and setter with no
 * checks.
 */
package com.jalrinor.media.radio;

import java.io.Serializable;

/**
 * A request to play a station: what MusicService plays and shows.
 */
public class MediaServiceInfo implements Serializable {

	private int stationID;
	private String name;
	private String streamUrl;
	private String iconUrl;
	/**
	 * Both flags are false until set.
	 */
	private boolean notification;
	private boolean history;
	/**
	 * Starts at -1 rather than 0, while stationID starts at 0.
	 */
	private int categoryID = -1;

	public int getStationID() {
		return stationID;
	}

	public void setStationID(int stationID) {
		this.stationID = stationID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public boolean isNotification() {
		return notification;
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}
}
