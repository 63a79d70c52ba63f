/*
 * Background task that reports a single station to the chart backend through a fresh
 * MySQLChartUpdater. Only the first StationEntity passed in is sent, and nothing is returned.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrinor.media.radio.sql.StationEntity;

public class ChartUpdateTask extends AsyncTask<StationEntity,Void,Void> {
	
	private final Context context;

	public ChartUpdateTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(StationEntity... params) {
		StationEntity stationEntity = params[0];
		MySQLChartUpdater chartUpdater = new MySQLChartUpdater(context);
		chartUpdater.perform(stationEntity);
		
		return null;
	}


}
