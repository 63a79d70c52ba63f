/*
 * Adds three horizontal lists to the base station detail view: the station's listeners, similar
 * stations and recent track history. onCreateView finds the lists and two loading containers and
 * gives each list its own layout manager, so prepareGui depends on it having run first. prepareGui
 * fills the listener list straight from the station object. It starts two background tasks on the
 * application's remote service for the other two lists, and each task hides its own loading
 * container once its adapter is set.
 */
package com.jalrinor.radiocoaster.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.gui.material.widget.HorizontalLinearLayoutManager;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.fragments.StationInfoDetailFragment;
import com.jalrinor.radio.base.service.Listener;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.adapter.HorizontalListenerAdapter;
import com.jalrinor.radiocoaster.adapter.HorizontalStationAdapter;
import com.jalrinor.radiocoaster.adapter.HorizontalTrackAdapter;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RadiocoasterStationInfoDetailFragment extends StationInfoDetailFragment {

    private static final String TAG = LogHelper.makeLogTag(RadiocoasterStationInfoDetailFragment.class);
    /**
     * Set in onCreateView and read later in prepareGui and in the tasks' onPostExecute callbacks.
     */
    private RecyclerView mRecyclerListenerView;
    private RecyclerView mRecyclerStationsView;
    private RecyclerView mRecyclerTracksView;

    /**
     * Each container stays visible until its task's onPostExecute has installed the matching
     * adapter.
     */
    private ViewGroup historyLoadingContainer;
    private ViewGroup similarLoadingContainer;

    public RadiocoasterStationInfoDetailFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, so only the extra views are looked up in the
        // returned root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        this.mRecyclerListenerView = (RecyclerView) rootView.findViewById(R.id.station_info_listeners);
        this.mRecyclerStationsView = (RecyclerView) rootView.findViewById(R.id.station_info_similar_list);
        this.mRecyclerTracksView = (RecyclerView) rootView.findViewById(R.id.station_info_trackhistory_list);

        this.historyLoadingContainer = (ViewGroup) rootView.findViewById(R.id.station_info_track_loading);
        this.similarLoadingContainer = (ViewGroup) rootView.findViewById(R.id.station_info_similar_loading);

        // the listener list may change its size with its content
        this.mRecyclerListenerView.setHasFixedSize(false);
        // use a linear layout manager
        FragmentActivity activity = getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerListenerView.setLayoutManager(mLayoutManager);

        // Each RecyclerView needs its own layout manager instance, because RecyclerView rejects a
        // layout manager that is already attached to another RecyclerView.
        LinearLayoutManager tracksLayoutManager = new HorizontalLinearLayoutManager(activity);
        this.mRecyclerTracksView.setLayoutManager(tracksLayoutManager);

        LinearLayoutManager stationsLayoutManager = new HorizontalLinearLayoutManager(activity);
        this.mRecyclerStationsView.setLayoutManager(stationsLayoutManager);

        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void prepareGui(final StationEntity stationEntity) {
        // The parameter is declared as StationEntity but is used as a Station, so any other
        // StationEntity subtype makes this cast throw ClassCastException.
        Station station = (Station) stationEntity;
        super.prepareGui(station);
        long uid = station.getGid();
        // Narrowing keeps only the low 32 bits of the id, so a gid of 4294967297 becomes 1; the
        // value is final so the anonymous tasks can capture it.
        final int stationID = (int) uid;
        final FragmentActivity activity = getActivity();
        // With no attached activity there is no context for the adapters or the application, so
        // nothing beyond the base class setup is done.
        if (activity != null) {
            Float localRating = station.getRating();
            // A null rating leaves the bar as the base class set it, and checking first avoids
            // unboxing null.
            if (localRating != null) {
                this.ratingBar.setRating(localRating);
            }
            List<Listener> listeners = station.getRadioListeners();
            // Both a null and an empty list remove the listener row with GONE, so it takes no
            // space in the layout.
            if (!ListUtils.isNullOrEmpty(listeners)) {
                HorizontalListenerAdapter adapter = new HorizontalListenerAdapter(activity, listeners);
                this.mRecyclerListenerView.setAdapter(adapter);
            } else {
                this.mRecyclerListenerView.setVisibility(View.GONE);
            }

            // Assumes the application object is a RadiocoasterApplication, since that is where the
            // remote service comes from.
            RadiocoasterApplication application = (RadiocoasterApplication) activity.getApplicationContext();
            final RadiocoasterRemoteService remoteService = application.getRadioService();

            // The remote call runs off the main thread; the id comes from the captured stationID,
            // so the unused params are never passed in.
            AsyncTask<Integer, Void, Collection<Station>> similarTask = new AsyncTask<Integer, Void, Collection<Station>>() {

                @Override
                protected Collection<Station> doInBackground(Integer... params) {
                    Collection<Station> similarStations = remoteService.getSimilarStations(stationID);
                    return similarStations;
                }

                @Override
                protected void onPostExecute(final Collection<Station> similarStations) {
                    super.onPostExecute(similarStations);
                    // Copied into a List because the adapter takes a List, while the service
                    // returns a Collection.
                    List<Station> stationList = new ArrayList<Station>(similarStations);
                    HorizontalStationAdapter similarAdapter = new HorizontalStationAdapter(activity, stationList);
                    mRecyclerStationsView.setAdapter(similarAdapter);
                    similarLoadingContainer.setVisibility(View.GONE);

                }

            };


            // Built the same way as the similar stations task, but for the track history and its
            // own loading container.
            AsyncTask<Integer, Void, Collection<TrackBean>> trackTask = new AsyncTask<Integer, Void, Collection<TrackBean>>() {

                @Override
                protected Collection<TrackBean> doInBackground(Integer... params) {
                    Collection<TrackBean> trackHistory = remoteService.getStationTrackHistory(stationID);
                    return trackHistory;
                }

                @Override
                protected void onPostExecute(final Collection<TrackBean> trackHistory) {
                    super.onPostExecute(trackHistory);
                    List<TrackBean> trackList = new ArrayList<TrackBean>(trackHistory);
                    HorizontalTrackAdapter trackAdapter = new HorizontalTrackAdapter(activity, trackList);
                    mRecyclerTracksView.setAdapter(trackAdapter);
                    historyLoadingContainer.setVisibility(View.GONE);

                }

            };
            // By default AsyncTask.execute runs tasks one at a time on a shared serial executor,
            // so the track history request is finished before the similar stations request starts.
            trackTask.execute();
            similarTask.execute();
        }


    }
}
