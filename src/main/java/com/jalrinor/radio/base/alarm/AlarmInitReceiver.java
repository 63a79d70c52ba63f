/*
 * Reschedules alarms through Alarms when a broadcast arrives, giving up with an error log if no
 * content resolver is available.
 */
package com.jalrinor.radio.base.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * This is the receiver to handle
 * (1) initialization broadcasts (handled by {@link #onReceive(Context, Intent)}).
 */
public class AlarmInitReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmInitReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        Log.v(TAG, "AlarmInitReceiver" + action);

        if(context.getContentResolver() == null)
        {
            Log.e(TAG, "AlarmInitReceiver: FAILURE unable to get content resolver.  Alarms inactive.");
            return;
        }

        // Only boot completion disables expired alarms first; every other action just sets the
        // next alert.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            Alarms.disableExpiredAlarms(context);
        }
        Alarms.setNextAlert(context);
    }
}
