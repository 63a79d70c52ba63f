/*
 * Keeps one process-wide map from station gid to station, created lazily by getInstance and filled
 * by RadiocoasterMediaProvider.retrieveMedia.
 */
package com.jalrinor.radiocoaster.service;

import com.jalrinor.media.radio.sql.StationEntity;

import java.util.HashMap;

public class StationCache<Store extends StationEntity> {
	private HashMap<Long, Store> stationCache = new HashMap<Long, Store>();
	private static StationCache instance = null;

	public static synchronized StationCache getInstance() {
		if (instance == null) {
			instance = new StationCache();
		}
		return instance;
	}

	public boolean contains(final Long stationID) {
		return stationCache.containsKey(stationID);
	}

	public boolean contains(final Store station) {
		Long gid = station.getGid();
		return stationCache.containsKey(gid);
	}

	/**
	 * Keeps one entry per gid. Adding an existing gid replaces the entry and returns the previous
	 * station, otherwise null.
	 */
	public Store add(final Store station) {
		long gid = station.getGid();
		return stationCache.put(gid, station);
	}

	public Store get(final Long stationID) {
		return stationCache.get(stationID);
	}

}
