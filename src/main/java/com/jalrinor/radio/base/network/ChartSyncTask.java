/*
 * Copies global play counts from the chart backend into the local station table. Each station id
 * in the fetched result is looked up by its reference id, given its count and written back. The
 * task returns true even when nothing was fetched or updated.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.BaseFunkApplication;

public class ChartSyncTask extends AsyncTask<Void,Void,Boolean>{
	
	private static final String TAG = LogHelper.makeLogTag(ChartSyncTask.class);
	private final Context context;
	
	public ChartSyncTask(Context context){
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
        BaseFunkApplication application = (BaseFunkApplication) context.getApplicationContext();
		RadioSQLDataSource datasource = application.getDatasource();
		StationSQLTable table = datasource.getStationTable();
		// The fetcher sends its query in its constructor, so its result is read straight away. It
		// stays null if no reply was parsed.
		MySQLChartFetcher fetcher = InjectionRegistry.get(MySQLChartFetcher.class, context);
		LongSparseArray<Long> result = fetcher.getResult();
		if(result != null){
			for(int i=0;i<result.size();i++){
				long key = result.keyAt(i);
				long value = result.valueAt(i);
				try {
					// A failure for one station, whether a table error or a runtime exception, is
					// logged, and the loop goes on with the next key.
					StationEntity data = table.getDataByValue("dbRefID", Long.valueOf(key));
					data.setGlobalPlayCount(value);
					table.updateData(data);
				} catch (SQLTableException e) {
					Log.e(TAG, e.getMessage(),e);
				}catch (RuntimeException r) {
					Log.e(TAG, r.getMessage(),r);
				}
			}
		}
		return true;
	}

}
