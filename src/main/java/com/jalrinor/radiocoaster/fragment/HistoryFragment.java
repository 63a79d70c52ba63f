/*
 * Shows the track history in a vertical list. onCreateView inflates the layout, installs a
 * LinearLayoutManager, hands the empty view to the EmptyRecyclerView and then starts initData.
 * initData calls getTrackHistory on a background thread and posts a Runnable that wraps a copy of
 * the tracks in a HistoryAdapter and hides the loading view. Because loading starts in
 * onCreateView, the views the Runnable touches already exist. The screen title and analytics id
 * are string resources returned through MaterialFragment overrides.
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
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.material.widget.EmptyRecyclerView;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.adapter.HistoryAdapter;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import java.util.ArrayList;
import java.util.Collection;

public class HistoryFragment extends MaterialFragment {

    public static final String EXTRA_CATEGORY = "extra_gid";
    private static final String TAG = LogHelper.makeLogTag(HistoryFragment.class);
    protected EmptyRecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    private View mLoadingView;
    private View mEmptyView;
    private RecyclerView.Adapter mAdapter;
    private int category = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null)
            category = extras.getInt(EXTRA_CATEGORY);
        FragmentActivity activity = getActivity();
        activity.getResources();
    }

    @Override
    public String getAnalyticsId() {
        // Screen name reported for analytics, read from a string resource.
        return getString(R.string.analytics_screen_history);
    }

    protected void initData() {
        final FragmentActivity activity = getActivity();
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    RadiocoasterApplication application = (RadiocoasterApplication)
                            getActivity().getApplicationContext();

                    RadiocoasterRemoteService radioService = application.getRadioService();

                    // Declared final so the Runnable below can capture it.
                    final Collection<TrackBean> result = radioService.getTrackHistory();

                    Runnable UIRunnable = new Runnable() {
                        @Override
                        public void run() {

                            ArrayList<TrackBean> data = new ArrayList<>(result);
                            // The adapter receives a fresh ArrayList copy, not the collection the
                            // service returned.
                            mAdapter = new HistoryAdapter(activity, data);

                            // mEmptyView is not touched here; it was passed to the list through
                            // setEmptyView in onCreateView.
                            mLoadingView.setVisibility(View.GONE);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    };

                    activity.runOnUiThread(UIRunnable);

                } catch (Throwable t) {
                    // Only logged; no Runnable is posted, so the loading view stays visible.
                    Log.e(TAG, t.getMessage(), t);
                }
                return null;
            }
        };
        asyncTask.execute((Void) null);
    }

    @Override
    protected String getTitle() {
        // Title shown for this screen, taken from the navigation drawer's history label.
        return getString(R.string.navdrawer_item_history);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // RecyclerView
        mRecyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.history_list);
        mLoadingView = rootView.findViewById(R.id.history_loading);
        mEmptyView = rootView.findViewById(R.id.history_empty);

        FragmentActivity activity = getActivity();
        mLayoutManager = new LinearLayoutManager(activity);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // Registered before any adapter is set, so the empty view is attached before the first
        // load finishes.
        mRecyclerView.setEmptyView(mEmptyView);
        // Runs on every onCreateView, so recreating the view fetches the history again.
        initData();
        return rootView;
    }
}
