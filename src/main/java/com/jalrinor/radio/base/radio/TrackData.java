/*
 * Keeps the station last passed to setLastStation in one eagerly built, process-wide instance; the
 * name and URL getters read its name and medium and return null until a station is set.
 */
package com.jalrinor.radio.base.radio;

import com.jalrinor.media.radio.sql.StationEntity;

public class TrackData {

    private static TrackData instance = new TrackData();

    private StationEntity lastStation;

    private TrackData() {

    }

    public static TrackData getInstance() {
        return instance;
    }

    public String getLastStationName() {
        return lastStation != null ? lastStation.getName() : null;
    }

    public String getLastStationURL() {
        return lastStation != null ? lastStation.getMedium() : null;
    }

    public StationEntity getLastStation() {
        return lastStation;
    }

    public void setLastStation(StationEntity lastStation) {
        this.lastStation = lastStation;
    }
}
