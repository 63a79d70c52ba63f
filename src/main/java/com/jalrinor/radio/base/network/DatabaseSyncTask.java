/*
 * Refreshes the station list through the remote service in the background, then always starts a
 * chart sync, whether or not the update succeeded. The update result stays false if the service
 * lookup or the update throws.
 */
package com.jalrinor.radio.base.network;

import android.os.AsyncTask;
import android.os.Build;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;

public class DatabaseSyncTask extends AsyncTask<Void, Void, Boolean> {

    private final static boolean DEBUG = false;

    private final static String TAG = Logger.makeLogTag(DatabaseSyncTask.class);

	private final BaseFunkApplication application;
	
	public DatabaseSyncTask(BaseFunkApplication application){
		this.application = application;
	}


	@Override
	protected Boolean doInBackground(Void...voids) {
		Boolean result = false;
		InjectionRegistry injector = InjectionRegistry.get();
		try {

			// The registry's instance for the interface is cast to the concrete class; any other
			// implementation would throw here, and the catch logs it.
			RadioRemoteService rs = (RadioRemoteService) injector.getInstance(IRadioRemoteService.class, application);
			result = rs.updateStations();
			
		} catch (Throwable t) {
			Logger.e(TAG, t.getMessage(), t);
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		ChartSyncTask mChartSync = new ChartSyncTask(application);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor
			// lets the chart sync run alongside other tasks.
			mChartSync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
		} else {
			mChartSync.execute();
		}
	}

}
