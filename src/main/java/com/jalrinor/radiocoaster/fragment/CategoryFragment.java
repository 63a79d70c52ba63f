/*
 * Shows a grid of categories picked by an integer argument: 1 loads countries, 2 loads tags, 3
 * loads nothing and shows friends, and any other value loads tags into the generic adapter.
 * onCreate reads the argument and the column count, then starts initData, which fetches from the
 * application's remote service on a background thread into the shared result field. initData then
 * calls initAdapter, which builds the matching adapter on the UI thread and hides the progress
 * bar. onCreateView creates the RecyclerView and grid manager that initAdapter's Runnable uses,
 * and onResume rebuilds the adapter from an already loaded non-empty result.
 */
package com.jalrinor.radiocoaster.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.adapter.CategoryAdapter;
import com.jalrinor.radiocoaster.adapter.CountryCategoryAdapter;
import com.jalrinor.radiocoaster.adapter.FriendCategoryAdapter;
import com.jalrinor.radiocoaster.adapter.TagCategoryAdapter;
import com.jalrinor.radiocoaster.service.Category;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryFragment extends Fragment {

    /**
     * Argument key for the category number; it has the same string value as the key in
     * CategoryListFragment, so one Bundle can feed either fragment.
     */
    public static final String EXTRA_CATEGORY = "extra_gid";
    private static final String TAG = LogHelper.makeLogTag(CategoryFragment.class);
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    private ProgressBar mLoadingView;
    private View mEmptyView;
    /**
     * Written by the background task and read by the UI Runnable and onResume; it stays null for
     * category 3 or when the service call throws before assigning it.
     */
    private Collection<Category> result;
    private RecyclerView.Adapter mAdapter;
    /**
     * Default of 2 is replaced in onCreate from resources, which runs before onCreateView builds
     * the grid with it.
     */
    private int span_count = 2;
    /**
     * Stays 0 when there are no arguments or the key is absent, since getInt defaults to 0, which
     * selects the fallback tag branch.
     */
    private int category = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null)
            category = extras.getInt(EXTRA_CATEGORY);
        FragmentActivity activity = getActivity();
        span_count = activity.getResources().getInteger(R.integer.collection_view_grid_columns);
        // Loading starts here, before onCreateView has created the views.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter from the cached result without fetching again; a null or empty
        // result skips this and keeps whatever the first load set.
        if (result != null && !result.isEmpty())
            initAdapter();
    }

    protected void initData() {
        // Captured once so the background thread does not call getActivity itself.
        final FragmentActivity activity = getActivity();
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    RadiocoasterApplication application = (RadiocoasterApplication)
                            activity.getApplicationContext();
                    RadiocoasterRemoteService radioService = application.getRadioService();
                    // For example, category 2 fetches getAvailableTags here and initAdapter pairs
                    // it with TagCategoryAdapter.
                    if (category == 1) {
                        result = radioService.getAvailableCountries();
                    } else if (category == 2) {
                        result = radioService.getAvailableTags();
                    } else if (category == 3) {
                        // Friend category: no data is loaded here
                    } else {
                        // Same data as category 2, but initAdapter wraps it in the plain
                        // CategoryAdapter instead of TagCategoryAdapter.
                        result = radioService.getAvailableTags();
                    }

                    // initAdapter posts its work to the UI thread, so calling it from the
                    // background thread is allowed.
                    initAdapter();
                } catch (Throwable t) {
                    // A failure is logged and leaves the list empty in place of the loading view.
                    Log.e(TAG, t.getMessage(), t);
                    initAdapter();
                }
                return null;
            }
        };
        asyncTask.execute((Void) null);
    }

    protected void initAdapter() {
        // A null activity, as after the fragment detaches, makes this a no-op, so a late load
        // changes nothing.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Runnable UIRunnable = new Runnable() {
                @Override
                public void run() {
                    ArrayList<Category> data;
                    // A null result becomes an empty list, so category 3 always gets a
                    // FriendCategoryAdapter over zero items.
                    if (result == null)
                        data = new ArrayList<>();
                    else data = new ArrayList<>(result);
                    if (category == 1) {
                        mAdapter = new CountryCategoryAdapter(activity, data);
                    } else if (category == 2) {
                        mAdapter = new TagCategoryAdapter(activity, data);
                    } else if (category == 3) {
                        mAdapter = new FriendCategoryAdapter(activity, data);
                    } else {
                        mAdapter = new CategoryAdapter(activity, data);
                    }
                    // Guarded because mLoadingView is only assigned in onCreateView.
                    if (mLoadingView != null)
                        mLoadingView.setVisibility(View.GONE);
                    mRecyclerView.setAdapter(mAdapter);
                    // Sets the same grid manager that onCreateView created.
                    mRecyclerView.setLayoutManager(mLayoutManager);
                }
            };
            activity.runOnUiThread(UIRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // RecyclerView
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.category_list);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.category_loading);
        mEmptyView = rootView.findViewById(R.id.category_empty);

        // Column count comes from span_count, which onCreate read from resources.
        mLayoutManager = new GridLayoutManager(getActivity(), span_count);
        mRecyclerView.setLayoutManager(mLayoutManager);
        return rootView;
    }
}
