/*
 * Extends the legacy station list to show chart entries. A ChartSyncTask is started when the
 * fragment is created and again on each refresh, and the list is filled from the station table's
 * charts, sorted with ChartsComperator. onCreate also reads the own charts and the charts straight
 * from the application's data source and writes each entry to the debug log.
 */
package com.jalrinor.radio.base.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.AdapterView;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.network.ChartSyncTask;
import com.jalrinor.radio.base.util.ChartsComperator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ChartsFragmentLegacy extends StationsFragmentLegacy implements AdapterView.OnItemClickListener {

	private static final String TAG = "ChartsFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		ChartSyncTask task = new ChartSyncTask(getActivity());
		// From Honeycomb on, AsyncTask.execute runs tasks one at a time on a serial executor, so
		// the thread pool executor lets the sync run alongside other tasks; older versions use
		// plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		} else {
			task.execute();
		}
		// The cast means this fragment only works when the application class is
		// BaseFunkApplication.
		BaseFunkApplication application = (BaseFunkApplication) getContext().getApplicationContext();
		RadioSQLDataSource datasource = application.getDatasource();
		StationSQLTable table = datasource.getStationTable();
		List<StationEntity> ownCharts = table.getOwnCharts();
		for (StationEntity stationEntity : ownCharts) {
			Logger.d(TAG, "" + stationEntity);
		}
		List<StationEntity> charts = table.getCharts();
		for (StationEntity stationEntity : charts) {
			Logger.d(TAG, "" + stationEntity);
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();

		// Each refresh starts a new task instance, because an AsyncTask can only be executed once.
		ChartSyncTask task = new ChartSyncTask(getActivity());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		} else {
			task.execute();
		}
	}

	@Override
	protected Collection<StationEntity> retrieveData(StationSQLTable table) throws SQLTableException {
		// Supplies the chart rows as this fragment's data; prepareData then orders them.
		Collection<StationEntity> allData = table.getCharts();
		return allData;
	}

	@Override
	protected void prepareData(StationEntity[] temp) {
		// Sorts the array in place, so the caller's array itself is reordered in
		// ChartsComperator's order.
		Arrays.sort(temp, new ChartsComperator());
	}

}
