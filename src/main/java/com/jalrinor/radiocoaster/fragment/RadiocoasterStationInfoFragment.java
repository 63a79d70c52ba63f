/*
 * Deprecated station info screen that loads a station by id and fills its details and three
 * horizontal lists: listeners, similar stations and track history. initData runs one background
 * task that fetches the station and posts prepareGui to the UI thread. It then posts the listener
 * adapter, fetches similar stations and track history one after the other, and sets both of those
 * adapters in a single final post. performClick starts streaming the clicked station when nothing
 * is playing and a stream URL exists, and otherwise stops the music service. Any failure in the
 * background task is logged and the steps after it are skipped.
 */
package com.jalrinor.radiocoaster.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.fragments.StationInfoFragment;
import com.jalrinor.radio.base.radio.TrackData;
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

@Deprecated
public class RadiocoasterStationInfoFragment extends StationInfoFragment {

    /**
     * Used as the log tag when the background load fails.
     */
    private static final String TAG = LogHelper.makeLogTag(RadiocoasterStationInfoFragment.class);

    private RecyclerView mRecyclerListenerView;
    private RecyclerView mRecyclerStationsView;
    private RecyclerView mRecyclerTracksView;


    public RadiocoasterStationInfoFragment() {
        super();
    }
    /**
     * Records the station as the last one and then toggles playback rather than switching between
     * stations.
     */
    @Override
    protected void performClick(final StationEntity station) {

        FragmentActivity context = getActivity();

        String url = station.getMedium();
        // Recorded before the branch, so it is updated even when the click only stops playback.
        TrackData.getInstance().setLastStation(station);
        // Both conditions must hold to start playback. A click while any stream is playing stops
        // it, and so does a click on a station whose getMedium() is null.
        if (!MusicService.isPlaying() && (url != null)) {

            MediaServiceInfo info = new MediaServiceInfo();
            // The Long gid is unboxed and narrowed to int, keeping only its low 32 bits.
            info.setStationID((int) station.getGid().longValue());

            info.setName(station.getName());
            info.setStreamUrl(url);
            info.setIconUrl(station.getIconurl());
            info.setNotification(true);
            info.setHistory(true);

            MusicService.startRadioService(context, info);
        } else {
            MusicService.stopRadioService(context);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        this.mRecyclerListenerView = (RecyclerView) rootView.findViewById(R.id.station_info_listeners);
        this.mRecyclerStationsView = (RecyclerView) rootView.findViewById(R.id.station_info_similar_list);
        this.mRecyclerTracksView = (RecyclerView) rootView.findViewById(R.id.station_info_trackhistory_list);


        // the listener list may change its size with its content
        this.mRecyclerListenerView.setHasFixedSize(false);
        // use a linear layout manager; each RecyclerView needs its own instance
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerListenerView.setLayoutManager(mLayoutManager);
        // Separate instances are needed because RecyclerView rejects a layout manager that is
        // already attached elsewhere.
        LinearLayoutManager tracksLayoutManager = new LinearLayoutManager(getActivity());
        tracksLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerTracksView.setLayoutManager(tracksLayoutManager);
        LinearLayoutManager stationsLayoutManager = new LinearLayoutManager(getActivity());
        stationsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerStationsView.setLayoutManager(stationsLayoutManager);

        return rootView;
    }

    @Override
    protected void initData() {
        // Narrows the inherited gid to int; this is the value passed as params[0] below.
        final int stationID = (int) gid;
        // Read once on the calling thread, because the background task cannot call back into the
        // fragment for it safely.
        final FragmentActivity activity = getActivity();
        AsyncTask<Integer, Void, Void> task = new AsyncTask<Integer, Void, Void>() {

            @Override
            protected Void doInBackground(Integer... params) {
                try {

                    RadiocoasterApplication application = (RadiocoasterApplication) activity.getApplicationContext();
                    RadiocoasterRemoteService remoteService = application.getRadioService();


                    // Shadows the outer stationID with the same value, taken from the execute
                    // argument.
                    Integer stationID = params[0];
                    final Station station = remoteService.getStation(stationID);

                    // prepareGui touches views, so it is posted to the UI thread; the background
                    // thread does not wait, so later posts queue up behind it in order.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            prepareGui(station);
                        }
                    });


                    List<Listener> listeners = station.getRadioListeners();
                    // Only a null list is skipped here, so an empty list still gets an adapter,
                    // unlike in the detail fragment, which hides the row.
                    if (listeners != null) {
                        final HorizontalListenerAdapter adapter = new HorizontalListenerAdapter(activity, listeners);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerListenerView.setAdapter(adapter);

                            }
                        });

                    }

                    // Both fetches finish before the single UI post, so neither list appears until
                    // both remote calls have returned.
                    final Collection<Station> similarStations = remoteService.getSimilarStations(stationID);
                    final Collection<TrackBean> trackHistory = remoteService.getStationTrackHistory(stationID);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<TrackBean> trackList = new ArrayList<TrackBean>(trackHistory);
                            HorizontalTrackAdapter trackAdapter = new HorizontalTrackAdapter(activity, trackList);
                            mRecyclerTracksView.setAdapter(trackAdapter);
                            List<Station> stationList = new ArrayList<Station>(similarStations);
                            HorizontalStationAdapter similarAdapter = new HorizontalStationAdapter(activity, stationList);
                            mRecyclerStationsView.setAdapter(similarAdapter);

                        }
                    });

                } catch (Throwable t) {
                    // Any throwable, from a remote call or from using the returned data, ends the
                    // task here, and any UI updates not yet posted are never made.
                    Log.e(TAG, t.getMessage(), t);
                }

                // The task returns nothing because all UI updates go through runOnUiThread instead
                // of onPostExecute.
                return null;


            }

        };
        // The task object is built in any case but only started while an activity is attached,
        // since its body uses that activity.
        if (activity != null) {
            task.execute(stationID);
        }


    }


}
