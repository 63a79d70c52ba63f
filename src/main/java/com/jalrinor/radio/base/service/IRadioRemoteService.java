/*
 * Declares the station, rating and listening operations behind the radio features; the methods
 * marked WorkerThread are meant to be called off the main thread.
 */
package com.jalrinor.radio.base.service;

import android.support.annotation.WorkerThread;

import java.util.Collection;

public interface IRadioRemoteService {

    Collection<Station> getFavourites();

    @WorkerThread
    Collection<Station> getCountryStations(String location);

    @WorkerThread
    Collection<Station> searchStation(String searchKey);

    @WorkerThread
    Station getStation(long gid);

    void rateStation(long id, float rating);

    void rateSong(long gid, float rating);

    void stopListenStation(Integer recordId, Integer stationId, Integer duration);

    long listenStation(long stationId);

    void listenTrack(String artist, String title, long stationId);
}
