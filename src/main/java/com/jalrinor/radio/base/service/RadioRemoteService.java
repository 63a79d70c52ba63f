/*
 * Serves stations and track history from the local SQL datasource that the application object
 * exposes. When the station table holds no active rows, it refills the table from a remote
 * fetcher. Reads turn each StationEntity into a Station through fromEntity, and the rating and
 * play calls send an analytics event before writing to the station or history table.
 * updateStations, both getStation overloads and getSong share the instance lock, so a sync cannot
 * interleave with those lookups. Table errors are mostly logged, and the lookup methods return
 * what they had collected or null.
 */
package com.jalrinor.radio.base.service;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.network.sqllite.builder.Equal;
import com.jalrinor.basic.network.sqllite.builder.IExpression;
import com.jalrinor.basic.network.sqllite.builder.Like;
import com.jalrinor.basic.network.sqllite.builder.StatementBuilder;
import com.jalrinor.basic.network.sqllite.builder.op.And;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.media.radio.sql.TrackHistorySQLTable;
import com.jalrinor.radio.base.network.MySQLStationFetcher;
import com.jalrinor.radio.base.util.StationComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioRemoteService implements IRadioRemoteService {

    private static final String TAG = Logger.makeLogTag(RadioRemoteService.class);
    /**
     * Data access uses only the application context taken from this field, and that context must
     * be a RadioApplication, because every table lookup casts it.
     */
    protected Context context;

    public RadioRemoteService(Context context) {
        this.context = context;
    }

    @WorkerThread
    @Override
    public Collection<Station> getCountryStations(String location) {
        return null;
    }

    @WorkerThread
    public Collection<Station> getStations() {

        Collection<Station> data = new ArrayList<>();
        try {
            RadioApplication application = (RadioApplication)context.getApplicationContext();
            RadioSQLDataSource datasource = application.getDatasource();
            StationSQLTable table = datasource.getStationTable();
            List<StationEntity> datas = table.getAllActiveData();

            // An empty or missing active list triggers one blocking remote sync through
            // updateStations and then a second read of the table.
            if (ListUtils.isNullOrEmpty(datas)) {
                updateStations();
                datas = table.getAllActiveData();
            }

            // Sorting with StationComparator happens on the entities, so the returned Stations
            // keep that order in the ArrayList.
            Collections.sort(datas, new StationComparator());
            for (StationEntity each: datas) {
                Station station = fromEntity(each);
                data.add(station);
            }
        } catch (SQLTableException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return data;
    }

    @WorkerThread
    public Collection<Station> searchStation(String searchKey) {
        List<Station> data = new ArrayList<>();
        // Matches rows whose name satisfies the Like expression for searchKey and whose status is
        // A; And combines both tests into the WHERE clause.
        IExpression name = new Like("name", searchKey);
        IExpression status = new Equal("status", "A");
        IExpression and = new And(status, name);
        IExpression expr = and;
        StatementBuilder builder = new StatementBuilder().where(expr);
        RadioApplication application = (RadioApplication) context.getApplicationContext();
        RadioSQLDataSource datasource = application.getDatasource();
        StationSQLTable table = datasource.getStationTable();
        try {
            List<StationEntity> datas = table.getDatas(builder);
            for (StationEntity each: datas) {
                Station station = fromEntity(each);
                data.add(station);
            }
        } catch (SQLTableException e) {
                Logger.e(TAG, e.getMessage());
        }

        return data;
    }

    @Override
    public Collection<Station> getFavourites() {
        ArrayList<Station> stations = new ArrayList<>();
        RadioApplication application = (RadioApplication) context.getApplicationContext();
        try {
            // Selects each station row whose favourite column equals true; if an error occurs, the
            // list keeps the stations converted before it.
            for (StationEntity each : application.getDatasource().getStationTable().getDatasByValue("favourite", true)) {
                stations.add(fromEntity(each));
            }
        } catch (SQLTableException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return stations;
    }

    @WorkerThread
    public synchronized boolean updateStations() {
        boolean result = false;
        Class<MySQLStationFetcher> cls = MySQLStationFetcher.class;
        RadioApplication application = (RadioApplication)context.getApplicationContext();
        MySQLStationFetcher fetcher = InjectionRegistry.get(cls, application);
        Collection<StationEntity> remoteStations = fetcher.getResult();


        if (!ListUtils.isNullOrEmpty(remoteStations)) {
            RadioSQLDataSource datasource = application.getDatasource();
            StationSQLTable table = datasource.getStationTable();
            // The ids set starts with the DbRefID of each row from getAllData, not from the
            // getAllActiveData list used by getStations; any id the remote list does not mention
            // stays in the set.
            List<StationEntity> datas = table.getAllData();

            Set<Long> ids = new HashSet<>();
            if (!ListUtils.isNullOrEmpty(datas)) {
                for (StationEntity each: datas) {
                    // Null rows are skipped, and each name is logged only when the app is signed
                    // with a debug keystore.
                    if (each != null) {
                        long ref = each.getDbRefID();
                        ids.add(ref);
                        if (ApplicationUtils.isDebugKeystore(context)) {
                            Logger.d(TAG, each.getName());
                        }
                    }
                }
            }

            try {
                for (StationEntity station: remoteStations) {
                    long gid = station.getDbRefID();
                    // Removing the id before syncing marks the station as still present. For
                    // example, stored ids {1, 2, 3} and remote ids {2, 3, 4} leave {1}, so after a
                    // full sync only row 1 is removed, while 4 goes through syncData.
                    ids.remove(gid);
                    table.syncData(station);
                }

                result = true;
            } catch (SQLTableException | RuntimeException e) {
                Log.e(TAG, "Error syncing remoteStations", e);
            }


            // Only a complete sync shows which stations the remote list no longer has.
            if (result) {
                for (long id: ids) {
                    table.removeDbRefId(id);
                }
            }
        }

        return result;
    }

    public synchronized Station getStation(Integer stationID) {
        // intValue widens to long here, so the call resolves to the long overload rather than back
        // to this one.
        return getStation(stationID.intValue());
    }

    @Override
    @WorkerThread
    public synchronized Station getStation(long stationID) {
        Station data = null;
        RadioApplication application = (RadioApplication)context.getApplicationContext();
        RadioSQLDataSource datasource = application.getDatasource();
        StationSQLTable table = datasource.getStationTable();
        try {
           // The row is looked up by GID, not by the DbRefID used during syncing.
           StationEntity entity =  table.getDataByGID(stationID);
           data = fromEntity(entity);
        } catch (SQLTableException e) {
            Logger.e(TAG, e.getMessage());
        }

        return data;
    }

    @Override
    public void rateStation(long station, float rating) {
        // The station is looked up first because its name labels the analytics event. The same
        // Station object, carrying its new local rating, is what updateData writes back.
        Station domain = getStation(station);
        String action = "Station";
        String cat = "Rate";
        String title = domain.getName();
        // Casting truncates toward zero, so a rating of 3.5 is sent as 3, while the stored local
        // rating keeps 3.5.
        int value = (int)rating;
        AnalyticsManager.initializeAnalyticsTracker(context);
        AnalyticsManager.sendEvent(action, cat, title, value);

        domain.setLocalRating(rating);

        RadioApplication application = (RadioApplication)context.getApplicationContext();
        RadioSQLDataSource datasource = application.getDatasource();
        StationSQLTable table = datasource.getStationTable();
        table.updateData(domain);
    }

    @Override
    public void rateSong(long song, float rating) {
        String action = "Song";
        String cat = "Rate";

        // getSong yields null both when the history lookup finds nothing and when it throws, since
        // it catches every Throwable.
        TrackHistoryEntity track = getSong(song);
        // A song that the history no longer holds has nothing to rate.
        if (track == null) {
            return;
        }
        String artist = track.getArtist();
        String title = track.getTitle();

        // The analytics label joins both fields, so artist Foo and title Bar are sent as Foo -
        // Bar; the stored track keeps its separate fields.
        title = artist + " - " + title;
        int value = (int)rating;
        AnalyticsManager.initializeAnalyticsTracker(context);
        AnalyticsManager.sendEvent(action, cat, title, value);

        track.setLocalRating(rating);

        RadioApplication application = (RadioApplication)context.getApplicationContext();
        RadioSQLDataSource datasource = application.getDatasource();
        TrackHistorySQLTable table = datasource.getHistoryTable();
        table.updateData(track);
    }

    @Override
    public void stopListenStation(Integer data, Integer station, Integer duration) {

    }

    @Override
    public long listenStation(long stationId) {
        // Sends a Station Play analytics event labelled with the station name; nothing is written
        // to the tables here.
        Station domain = getStation(stationId);
        String title = domain.getName();
        String action = "Station";
        String cat = "Play";
        AnalyticsManager.initializeAnalyticsTracker(context);
        AnalyticsManager.sendEvent(action, cat, title);
        long id = -1L;
        return id;
    }

    @Override
    public void listenTrack(String artist, String title, long stationId) {
        String action = "Song";
        String cat = "Play";
        // The history row takes the current wall-clock time in milliseconds as its timestamp.
        TrackHistoryEntity track = new TrackHistoryEntity();
        track.setArtist(artist);
        track.setTitle(title);
        track.setStationID(stationId);
        track.setTimestamp(System.currentTimeMillis());
        // The parameter is overwritten only after setTitle, so the row stores the bare title while
        // the analytics event gets the artist - title label.
        title = artist + " - " + title;
        AnalyticsManager.initializeAnalyticsTracker(context);
        AnalyticsManager.sendEvent(action, cat, title);
        try {
            ((RadioApplication) context.getApplicationContext()).getDatasource().getHistoryTable().addData(track);
        } catch (SQLTableException e) {
            // A failed insert is only logged, after the analytics event has already been sent.
            Logger.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Copies each field one by one into a new Station; a field added to Station or StationEntity
     * is missing from every lookup until it is copied here too.
     */
    protected Station fromEntity(StationEntity entity) {
        Station data = new Station();
        data.setGid(entity.getGid());
        data.setName(entity.getName());
        data.setDescription(entity.getDescription());
        data.setIconurl(entity.getIconurl());
        data.setThumbUrl(entity.getThumbUrl());
        data.setFacebook(entity.getFacebook());
        data.setSkype(entity.getSkype());
        data.setRssfeed(entity.getRssfeed());
        data.setLocation(entity.getLocation());
        data.setDbRefID(entity.getDbRefID());
        data.setDbType(entity.getDbType());
        data.setStatus(entity.getStatus());
        data.setGenre(entity.getGenre());
        data.setFavourite(entity.isFavourite());
        data.setHomepage(entity.getHomepage());
        data.setMail(entity.getMail());
        data.setGoogleplus(entity.getGoogleplus());
        data.setTwitter(entity.getTwitter());
        data.setLinkedin(entity.getLinkedin());
        data.setMedium(entity.getMedium());
        data.setHigh(entity.getHigh());
        data.setLow(entity.getLow());
        data.setLocalRating(entity.getLocalRating());
        data.setGlobalRating(entity.getGlobalRating());
        data.setGlobalPlayCount(entity.getGlobalPlayCount());
        data.setPlayCount(entity.getPlayCount());
        data.setCountryCode(entity.getCountryCode());

        return data;
    }

    @WorkerThread
    public synchronized TrackHistoryEntity getSong(long gid) {
        TrackHistoryEntity data = null;
        RadioApplication application = null;
        try {
            application = (RadioApplication) context.getApplicationContext();
            RadioSQLDataSource datasource = application.getDatasource();
            TrackHistorySQLTable table = datasource.getHistoryTable();
            data = table.getDataByGID(gid);
        } catch (Throwable e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        return data;
    }
}
