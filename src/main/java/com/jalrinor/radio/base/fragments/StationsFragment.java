/*
 * Lists radio stations in a grid, loaded from the remote radio service and filtered by the search
 * box in the options menu. requestQueryUpdate shows the loading view, fetches on an AsyncTask
 * through initDataset into the shared mDataset field, and configureAdapter then installs a new
 * adapter and shows either the list or the empty text. Opening the view, each search text change
 * and each swipe-to-refresh all go through requestQueryUpdate; a refresh also re-applies the
 * adapter after five seconds. Each show helper makes one of the list, empty and loading views
 * visible and hides the other two.
 */
package com.jalrinor.radio.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.WorkerThread;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.adapter.StationsAdapter;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radio.base.util.StationComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class StationsFragment extends MaterialFragment implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener
{
	private static final String TAG = Logger.makeLogTag(StationsFragment.class);

	private TextView mEmptyView;
	private View mLoadingView;
	/**
	 * Latest fetched and sorted stations, written on the background thread and read by
	 * configureAdapter on the main thread; null until the first fetch completes.
	 */
	protected StationEntity[] mDataset;
	protected RecyclerView mRecyclerView;
	protected RecyclerView.Adapter mAdapter;
	protected RecyclerView.LayoutManager mLayoutManager;
	protected SwipeRefreshLayout mSwipeLayout;

	/**
	 * Column count: 2 until onCreate replaces it with the resource value, which happens before
	 * onCreateView builds the GridLayoutManager.
	 */
	private int span_count = 2;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		final Resources resources = getActivity().getResources();
		// Read from resources so the column count follows the resource's configuration qualifiers.
		span_count = resources.getInteger(R.integer.collection_view_grid_columns);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(R.layout.fragment_stations, container, false);
		rootView.setTag(TAG);

		mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.stations_list);
		mEmptyView = (TextView) rootView.findViewById(R.id.empty_text);
		mLoadingView = rootView.findViewById(R.id.loading);

		mLayoutManager = new GridLayoutManager(getActivity(), span_count);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mSwipeLayout.setOnRefreshListener(this);

		// Initial load of the full, unfiltered list.
		requestQueryUpdate(null);

		return rootView;
	}

	@Override
	public void onRefresh()
	{
		// Reloads the unfiltered list even when a search is active.
		requestQueryUpdate(null);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Stop animation (This will be after 5 seconds)
				mSwipeLayout.setRefreshing(false);
				// After 5000 ms the spinner stops and the adapter is rebuilt from whatever
				// mDataset holds then; the load task may already have called configureAdapter.
				configureAdapter();
			}
		}, 5000); // Delay in millis
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_actions, menu);
		super.onCreateOptionsMenu(menu, inflater);

		final MenuItem searchMenuItem = menu.findItem(R.id.action_search);

		// Get the search widget
		final SearchView searchViewAction = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

		// Configure the search widget
		if (searchViewAction != null)
		{
			searchViewAction.setIconifiedByDefault(true);
			// Routes each text change to onQueryTextChange, which refetches on every keystroke.
			searchViewAction.setOnQueryTextListener(this);
		}
	}

	/**
	 * Runs inside doInBackground and blocks on the service call.
	 */
	@WorkerThread
	protected void initDataset(final String query)
	{
		final Context context = getContext();

		// With no context, as on a detached fragment, mDataset keeps its previous value.
		if (context != null)
		{
			final InjectionRegistry injectionRegistry = InjectionRegistry.get();
			// The registered instance must be a RadioRemoteService, or this cast throws.
			final RadioRemoteService radioService = (RadioRemoteService) injectionRegistry.getInstance(IRadioRemoteService.class, getContext());
			final Collection<Station> result;

			// A null or empty query fetches all stations; any other text goes to searchStation.
			if (!TextUtils.isEmpty(query))
			{
				result = radioService.searchStation(query);
			}
			else
			{
				result = radioService.getStations();
			}

			// Copied into a new list so sorting does not touch the collection the service
			// returned.
			final List<Station> allActiveData = new ArrayList<>(result);
			Collections.sort(allActiveData, new StationComparator());

			// A Station[] stored in the StationEntity[] field, which compiles only because Station
			// is a StationEntity subtype.
			mDataset = allActiveData.toArray(new Station[allActiveData.size()]);
		}
	}

	@Override
	public boolean onQueryTextSubmit(final String query)
	{
		Logger.d(TAG, "onQueryTextSubmit");
		// Returning false lets the SearchView run its default submit action; filtering already
		// happened while typing.
		return false;
	}

	@Override
	public boolean onQueryTextChange(final String newText)
	{
		// Ignores text changes once the fragment is no longer added.
		if (isAdded())
		{
			Logger.d(TAG, "onQueryTextChange");

			requestQueryUpdate(newText);
		}

		return true;
	}

	protected void requestQueryUpdate(final String query)
	{
		showLoadingView();

		// Each call starts its own task; overlapping tasks all write mDataset, so the list shows
		// whatever it holds when configureAdapter last runs.
		final AsyncTask task = new AsyncTask()
		{
			@Override
			protected Object doInBackground(final Object[] params)
			{
				initDataset(query);

				// The returned value is unused; onPostExecute reads mDataset directly.
				return mDataset;
			}

			@Override
			protected void onPostExecute(Object result)
			{
				configureAdapter();
			}
		};
		task.execute();
	}

	protected void configureAdapter()
	{
		final Activity activity = getActivity();
		if (activity != null)
		{
			// Run UI Code on main thread.
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Both null (nothing fetched) and zero length show the empty text.
					if (mDataset != null && mDataset.length > 0)
					{
						showContent();
					}
					else
					{
						showEmptyView();
					}
				}
			});

			// A new adapter replaces the old one on each call, and it receives mDataset even when
			// that is null.
			mAdapter = new StationsAdapter(getActivity(), mDataset);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	private void showContent()
	{
		mRecyclerView.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
	}

	private void showLoadingView()
	{
		mLoadingView.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
	}

	private void showEmptyView()
	{
		mEmptyView.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
	}

	private void hideEmptyView()
	{
		mEmptyView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
	}

	@Override
	protected String getTitle()
	{
		return getString(R.string.navdrawer_item_stations);
	}

	@Override
	public String getAnalyticsId()
	{
		return "Stations";
	}
}
