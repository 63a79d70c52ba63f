/*
 * Shows the active radio stations from the application's SQL data source as a sorted, searchable
 * list and starts playback of the tapped station. initData pulls rows through retrieveData, orders
 * them in prepareData and wraps them with createAdapter, and subclasses may override each of these
 * protected steps. The adapter shares mImageFetcher, whose loading is paused, flushed and closed
 * with the fragment lifecycle. Swipe-to-refresh runs a database sync in the background and reloads
 * the list after a fixed delay, while the search box filters the current adapter in place.
 */
package com.jalrinor.radio.base.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import basic.radio.base.R;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.image.ImageCache;
import com.jalrinor.gui.image.ImageFetcher;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.adapter.StationAdapter;
import com.jalrinor.radio.base.network.ChartUpdateTask;
import com.jalrinor.radio.base.network.DatabaseSyncTask;
import com.jalrinor.radio.base.radio.TrackData;
import com.jalrinor.radio.base.util.StationComparator;

import java.util.Arrays;
import java.util.Collection;

public class StationsFragmentLegacy extends BaseFragment implements
		AdapterView.OnItemClickListener,
		SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Subdirectory name handed to the image cache parameters for this fragment's thumbnails.
	 */
	private static final String IMAGE_CACHE_DIR = "thumbs";
	private static final String TAG = Logger.makeLogTag(StationsFragmentLegacy.class);
	protected View rootView;
	protected SwipeRefreshLayout swipeLayout;
	protected ListView listView;
	/**
	 * Stays null until initData succeeds; onQueryTextChange checks for that before filtering.
	 */
	private ArrayAdapter<StationEntity> adapter;

	private int mImageThumbSize;
	private int mImageThumbSpacing;
	protected ImageFetcher mImageFetcher;

	@Override
	public void onCreate(final Bundle b) {
		super.onCreate(b);
		setHasOptionsMenu(true);
		// The thumbnail size in pixels becomes the target size of every image the fetcher loads.
		mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

		ImageCache.ImageCacheParams cacheParams =
				new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);
		// The memory cache share is set to 0.25 before the cache is attached to the fetcher.
		cacheParams.setMemCacheSizePercent(0.25f);

		mImageFetcher = new ImageFetcher(getActivity(), mImageThumbSize);
		mImageFetcher.setLoadingImage(R.drawable.realvista_general_music_32);
		// Needs getActivity(), which is available in onCreate because the fragment is already
		// attached.
		mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the early-exit flag set in onPause, so image loads run again when the fragment
		// returns.
		mImageFetcher.setExitTasksEarly(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		mImageFetcher.setPauseWork(false);
		// While paused, pending image work exits early and the cache is flushed; onDestroy closes
		// the cache later.
		mImageFetcher.setExitTasksEarly(true);
		mImageFetcher.flushCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mImageFetcher.closeCache();
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// The menu is inflated first so the search item exists before it is looked up below.
		inflater.inflate(R.menu.menu_actions, menu);

		super.onCreateOptionsMenu(menu, inflater);

		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		// The action view is the support library SearchView from the menu resource, and this
		// fragment receives each of its query changes.
		SearchView searchViewAction = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		searchViewAction.setIconifiedByDefault(true);
		searchViewAction.setOnQueryTextListener(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_stations_legacy, container, false);
		listView = (ListView) rootView.findViewById(R.id.stations_list);

		swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(R.color.BlueViolet, R.color.GreenYellow, R.color.OrangeRed, R.color.red);

		// initData needs listView, so it runs only after the list is looked up; a failure inside
		// it is logged and leaves the list without an adapter.
		initData();

		View emptyView = rootView.findViewById(R.id.emptsStationView);
		// The empty view shows while the list has no rows: when initData failed, when no station
		// is active, or when a filter matches nothing.
		listView.setEmptyView(emptyView);

		listView.setDivider(null);
		listView.setOnItemClickListener(this);

		return rootView;
	}


	protected void initData() {
		// Catches Throwable, so a database or cast failure only logs and the fragment then shows
		// the empty view.
		try {
			BaseFunkApplication application = (BaseFunkApplication) getContext().getApplicationContext();
			RadioSQLDataSource datasource = application.getDatasource();
			StationSQLTable table = datasource.getStationTable();
			Collection<StationEntity> allData = retrieveData(table);
			// Copying into an array lets prepareData sort it in place before that same array backs
			// the adapter.
			StationEntity[] temp = allData.toArray(new StationEntity[allData.size()]);
			prepareData(temp);
			adapter = createAdapter(temp);
			listView.setAdapter(adapter);
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onRefresh() {
		BaseFunkApplication application = (BaseFunkApplication) getActivity().getApplication();
		DatabaseSyncTask databaseSyncTask = new DatabaseSyncTask(application);
		// From Honeycomb on, AsyncTask.execute runs tasks one after another, so the thread pool
		// executor keeps the sync from waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			databaseSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					(Void) null);
		} else {
			databaseSyncTask.execute();
		}
		Handler handler = new Handler();
		// The reload follows a fixed 5000 ms timer, not the end of the sync task: after five
		// seconds the spinner stops and initData rebuilds the adapter from whatever the table
		// holds then.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeLayout.setRefreshing(false);
				initData();
			}
		}, 5000);
	}

	protected Collection<StationEntity> retrieveData(final StationSQLTable table) throws SQLTableException {
		// Only rows the table reports as active are listed; a subclass may override this to pick
		// other rows.
		Collection<StationEntity> allData = table.getAllActiveData();
		return allData;
	}

	protected void prepareData(final StationEntity[] temp) {
		// Sorts in place with StationComparator, so the adapter's row order is this sorted order.
		Arrays.sort(temp, new StationComparator());
	}

	protected ArrayAdapter<StationEntity> createAdapter(final StationEntity[] temp) {
		StationAdapter adapter = new StationAdapter(getActivity(), R.layout.list_station_row, temp);
		// Shares the fragment's fetcher, so thumbnail loading follows the fragment's pause and
		// resume.
		adapter.setImageFetcher(mImageFetcher);
		return adapter;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
	                        final long id) {

		// Any running stream is stopped before the station is read, and the station is recorded as
		// the last station even when it has no stream URL.
		MusicService.stopRadioService(getActivity());
		StationEntity item = (StationEntity) parent.getAdapter().getItem(position);

		String stationName = item.getName();
		String url = item.getMedium();
		TrackData.getInstance().setLastStation(item);

		// Playback starts only for a station with a stream URL, and only when the service reports
		// that it is not playing.
		if (url != null) {
			if (!MusicService.isPlaying()) {

				ChartUpdateTask task = new ChartUpdateTask(getActivity());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// The chart update for the chosen station runs in parallel with the service
					// startup below.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
				} else {
					task.execute(item);
				}

				MediaServiceInfo info = new MediaServiceInfo();
				info.setStationID(item.getGid().intValue());
				info.setName(stationName);
				info.setStreamUrl(url);
				info.setIconUrl(item.getIconurl());
				info.setNotification(true);
				info.setHistory(true);

				// Both outcomes make the same service call, so READ_PHONE_STATE is requested but
				// playback does not depend on it.
				PermissionCallback radioPermissionCallback = new PermissionCallback() {
					@Override
					public void permissionGranted() {
						Logger.d(TAG, "permissionGranted");
						MusicService.startRadioService(getActivity(), info);
					}

					@Override
					public void permissionDenied() {
						Logger.d(TAG, "permissionDenied");
						MusicService.startRadioService(getActivity(), info);
					}
				};

				// The hosting activity must be a MaterialActivity, or this cast fails.
				MaterialActivity activity = (MaterialActivity) getActivity();
				activity.requestPermission(radioPermissionCallback, Manifest.permission.READ_PHONE_STATE);
			}
		}
	}


	@Override
	public boolean onQueryTextChange(String newText) {
		Log.i("Nomad", "onQueryTextChange");
		// Returns false while no adapter exists, which leaves the query to the search view's
		// default handling.
		if (adapter == null)
			return false;
		// An empty or null query filters with "" so the list returns to all rows.
		if (TextUtils.isEmpty(newText)) {
			Log.i("Nomad", "onQueryTextChange Empty String");

			adapter.getFilter().filter("");
		} else {
			Log.i("Nomad", "onQueryTextChange " + newText.toString());

			adapter.getFilter().filter(newText.toString());
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(final String query) {
		Log.i("Nomad", "onQueryTextSubmit");
		// Returning false leaves submit handling to the search view; filtering already happens on
		// each text change.
		return false;
	}


}
