/*
 * Handles the alarm broadcast set by Alarms.enableAlert. It ignores the broadcast unless the
 * package extra matches this app, vibrates for 500 ms if the alarm asks for it, then looks up the
 * station by the ID extra on a background thread. When the lookup is done it starts MusicService
 * with the station's name, stream and icon. Right after starting the lookup it calls
 * Alarms.setNextAlert, so the next alert is scheduled before the station plays.
 */
package com.jalrinor.radio.base.alarm;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import com.jalrinor.basic.network.entity.ObjectUtils;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.service.IRadioRemoteService;

public class RadioAlarmReceiver extends BroadcastReceiver {
	
		private static final String TAG = Logger.makeLogTag(RadioAlarmReceiver.class);
	

		@Override
		public void onReceive(final Context context, Intent intent) {

			Logger.d(TAG, "onReceive");
		
			// The toast appears only in builds signed with the debug keystore.
			if (ApplicationUtils.isDebugKeystore(context)) {
				Toast.makeText(context, TAG, Toast.LENGTH_SHORT).show();
			}
		
			Bundle extras;
			String packageName = null;
		
			extras = intent.getExtras();
			if (extras != null) {
				packageName = (String) extras.get(Alarms.ALARM_BROADCAST_EXTRA_PACKAGE);
			}
			String currentPackage = context.getPackageName();

			// A broadcast without extras leaves packageName null, so it only passes if
			// EqualsNullSafe treats that as equal.
			if (!ObjectUtils.EqualsNullSafe(packageName, currentPackage)) {
				Logger.d(TAG, "Package name does not match; " + packageName + " vs " + currentPackage);
				return;
			}
			
			// get parameters from intent
			final long gid = extras.getLong(Alarms.ALARM_BROADCAST_EXTRA_STATION_ID);
			boolean vibrate = extras.getBoolean(Alarms.ALARM_BROADCAST_EXTRA_VIBRATE);
			
			// activate vibrate with default system call
			if (vibrate)
			{
				// Without the VIBRATE permission the vibration is skipped and the broadcast is
				// still handled.
				if (ApplicationUtils.hasPermission(context, Manifest.permission.VIBRATE)) {
					Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(500);
	 			}
			}
			
			
			// The station lookup runs off the main thread. onPostExecute then runs on the main
			// thread after onReceive has already returned; the broadcast is kept alive till then.
			final PendingResult pendingResult = goAsync();
			AsyncTask<Void, Void, StationEntity> task = new AsyncTask<Void, Void, StationEntity>(){

			    @Override
			    protected StationEntity doInBackground(Void... params) {
					StationEntity result;
					
					// The remote service is resolved through the registry on the worker thread,
					// where getStation runs.
					IRadioRemoteService service = InjectionRegistry.get().getInstance(IRadioRemoteService.class, context);
		    		result = service.getStation(gid);
		    		
		    		return result;
			    }

				@Override
				protected void onPostExecute(StationEntity stationEntity) {
					super.onPostExecute(stationEntity);
					MediaServiceInfo service = new MediaServiceInfo();
					String name = stationEntity.getName();
					String stream = stationEntity.getMedium();
					String icon = stationEntity.getIconurl();

					service.setName(name);
					// The station ID read as a long is narrowed to int for MediaServiceInfo.
					service.setStationID((int) gid);
					service.setStreamUrl(stream);
					service.setIconUrl(icon);

					AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());

					final String TRACKER_CATEGORY = "Alarm";

					AnalyticsManager.sendEvent(TRACKER_CATEGORY, "Receive", stationEntity.getName());

					MusicService.startRadioService(context, service);
					// finish is called only after MusicService has been started, which ends the
					// broadcast kept open by goAsync.
					pendingResult.finish();
				}
			};
		    task.execute();
		    // A repeating alarm is set again for its next day, a snooze that rang is dropped.
		    Alarms.setNextAlert(context);
	}
	

}
