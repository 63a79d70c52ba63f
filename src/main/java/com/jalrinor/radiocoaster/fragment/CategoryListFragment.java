/*
 * Lists radio stations for a category argument plus a string argument: a country code for 1, a tag
 * for 2, friends' suggestions for 3, and a name search for RemoteConstants.SUGGESTION_NAME.
 * onCreate reads both arguments, enables the options menu and starts initData. initData fetches on
 * a background thread and posts a Runnable that either installs a StationAdapter or clears the
 * list and shows the empty view. The search item's submit handler rewrites the shared category and
 * data fields and calls initData again, so searches reuse the same loading path.
 */
package com.jalrinor.radiocoaster.fragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.adapter.StationAdapter;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.service.RemoteConstants;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryListFragment extends MaterialFragment {

    public static final String EXTRA_CATEGORY = "extra_gid";
    public static final String EXTRA_DATA = "extra_data";
    private static final String TAG = LogHelper.makeLogTag(CategoryListFragment.class);

    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected View mLoadingView;
    protected View mEmptyView;
    protected RecyclerView.Adapter mAdapter;

    private int span_count = 2;
    /**
     * 0 when no argument is given; no case in initData matches it, so nothing is fetched.
     */
    protected int category = 0;
    /**
     * Meaning depends on category: country code, tag, or search query; it is unused for category
     * 3.
     */
    protected String data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle extras = getArguments();
        if (extras != null) {
            category = extras.getInt(EXTRA_CATEGORY);
            data = extras.getString(EXTRA_DATA);
        }

        FragmentActivity activity = getActivity();
        span_count = activity.getResources().getInteger(R.integer.collection_view_grid_columns);
        initData();

        Intent statusIntent = new Intent("com.media.action.PLAY");

        Intent playIntent = new Intent("com.media.action.PLAY");
        // getBroadcast with FLAG_UPDATE_CURRENT returns the PendingIntent matching this action and
        // request code 103, creating it if absent, and cancel() then invalidates it so no holder
        // can send it.
        PendingIntent mPlayIntent = PendingIntent.getBroadcast(getActivity(),
                103, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mPlayIntent.cancel();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Installs the stored grid manager only when the RecyclerView has none, leaving an
        // existing one in place.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null)
            mRecyclerView.setLayoutManager(mLayoutManager);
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

                    Collection<Station> result = null;

                    // Any unmatched category leaves result null, which the Runnable treats as
                    // empty.
                    switch (category) {
                        case 1: {
                            String code = data;
                            result = radioService.getCountryStations(code);
                            break;
                        }
                        case 2: {
                            String tag = data;
                            result = radioService.getTagStations(tag);
                            break;
                        }
                        case 3: {
                            result = radioService.getFriendsSuggestions();
                            break;
                        }
                        // A case label needs a compile-time constant, so SUGGESTION_NAME must be a
                        // constant int distinct from 1, 2 and 3.
                        case RemoteConstants.SUGGESTION_NAME: {
                            result = radioService.searchStation(data);
                            break;
                        }
                    }

                    // Copied into a final local because the anonymous Runnable can only capture
                    // effectively final variables, and result is reassigned in the switch.
                    final Collection<Station> collection = result;

                    Runnable UIRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Null or empty empties the list, shows the empty view and hides the
                            // loading view.
                            if (ListUtils.isNullOrEmpty(collection)) {
                                mRecyclerView.setAdapter(null);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mLoadingView.setVisibility(View.GONE);
                            } else {
                                // This local list shadows the field data, which holds the request
                                // string.
                                ArrayList<Station> data = new ArrayList<Station>(collection);
                                mAdapter = new StationAdapter(activity, data);

                                mLoadingView.setVisibility(View.GONE);
                                mRecyclerView.setAdapter(mAdapter);

                            }
                        }
                    };

                    // activity is captured at the start of each initData call, so a search started
                    // later posts to the activity current at that time.
                    activity.runOnUiThread(UIRunnable);

                } catch (Throwable t) {
                    // Only logged; nothing is posted to the UI thread, so the views keep their
                    // previous state.
                    Log.e(TAG, t.getMessage(), t);
                }
                return null;
            }
        };
        asyncTask.execute((Void) null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // RecyclerView
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.category_list);
        mLoadingView = rootView.findViewById(R.id.category_loading);
        mEmptyView = rootView.findViewById(R.id.category_empty);
        FragmentActivity activity = getActivity();
        mLayoutManager = new GridLayoutManager(activity, span_count);
        mRecyclerView.setLayoutManager(mLayoutManager);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // Built in code rather than from a menu resource, with a SearchView as its collapsible
        // action view.
        MenuItem searchItem = menu.add("Search");
        SearchView sv = new SearchView(getActivity());
        searchItem.setActionView(sv);
        searchItem.setIcon(R.drawable.ic_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "onQueryTextSubmit");
                // The list shows the stations whose name holds the query.
                category = RemoteConstants.SUGGESTION_NAME;
                data = query;
                // Reruns the whole load with the new values; the loading view is not shown again,
                // so the old list stays until the Runnable replaces it.
                initData();
                // Returning false lets the SearchView also run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "onQueryTextChange");
                // Typing alone triggers no search; only a submitted query reloads the list.
                return false;
            }
        });
    }
}
