/*
 * Polls stream metadata on a repeating 30-second alarm while the music service is playing.
 * setAlarm registers an inexact repeating broadcast that comes back to this receiver. Each
 * broadcast runs onReceive, which starts a MetadataTask on the current metadata's stream URL. Once
 * playback has stopped, onReceive calls cancelAlarm instead, so the polling ends by itself.
 */
package com.jalrinor.media.radio.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.meta.MetadataTask;

public class MetadataAlarmReceiver extends BroadcastReceiver {

	private static final String TAG = LogHelper.makeLogTag(MetadataAlarmReceiver.class
            .getSimpleName());

	/**
	 * Both fields are reassigned on every setAlarm or cancelAlarm call, so they keep no state
	 * between broadcasts.
	 */
	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(TAG, "onReceive");
		MusicService ser = MusicService.getInstance();
		if (MusicService.isPlaying()) {
			MediaMetadataCompat data = ser.getMetadata();
			if (data != null) {
                MetadataTask task = new MetadataTask(context); 
                // The stream URL is read from the metadata's extras bundle under "__SOURCE__", the
                // key that MediaProvider.getMedia writes it under.
                String mediaURL = data.getBundle().getString("__SOURCE__");
                task.execute(mediaURL);
            }
		} else {
			cancelAlarm(context);
		}
	}

	public void setAlarm(Context context) {
		alarmMgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, MetadataAlarmReceiver.class);
		// cancelAlarm must build its PendingIntent with this same request code and target class,
		// or AlarmManager will not match and remove the alarm.
		int requestCode = 312;
		int flags = PendingIntent.FLAG_IMMUTABLE;
		alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);

		 // Repeats every 30 seconds; the first trigger time is already past, so it runs immediately.
        long triggerAtMillis = 1;
        long interval = 30000; // <-- 30s
        // ELAPSED_REALTIME_WAKEUP wakes the device when the alarm fires, and the inexact repeat
        // lets the system batch the triggers, so the gaps are only roughly 30 seconds.
        alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis,
        		interval, alarmIntent);
	}

	public void cancelAlarm(Context context) {
		//get the AlarmManager instance
		alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);  
		// A new receiver is made for each broadcast, so the PendingIntent is built again as setAlarm
		// built it.
		alarmIntent = PendingIntent.getBroadcast(context, 312, new Intent(context, MetadataAlarmReceiver.class),
				PendingIntent.FLAG_IMMUTABLE);

		//Cancel the alarm
		if (alarmMgr != null && alarmIntent != null) 
		{ 
			try { 
				// Any Throwable from cancel is logged and dropped, so a failed cancel never ends
				// the broadcast with an exception.
				alarmMgr.cancel(alarmIntent);  
			} catch (Throwable e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
	}
}
