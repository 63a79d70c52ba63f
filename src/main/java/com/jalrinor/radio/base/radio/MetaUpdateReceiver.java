/*
 * Turns a track-metadata broadcast into a play record. onReceive reads the title, artist and new
 * flag from the intent extras. It acts only for a new track with both fields filled, and only
 * while MusicService has an instance; it then looks up IRadioRemoteService in InjectionRegistry.
 * The station ID comes from the media ID of the service's current metadata, and listenTrack runs
 * on an AsyncTask. Failures during the lookups are logged rather than thrown.
 */
package com.jalrinor.radio.base.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radio.base.service.IRadioRemoteService;

public class MetaUpdateReceiver extends BroadcastReceiver {

    private static final String TAG = LogHelper.makeLogTag(MetaUpdateReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data == null) {
                return;
            }
            final String title = data.getString("metadata_title");
            final String artist = data.getString("metadata_artist");
            boolean isNew = data.getBoolean("metadata_new");

            // All three conditions must hold, so a new track with an empty artist, or a repeat of
            // a filled one, is dropped.
            boolean isValid = isNew && !TextUtils.isEmpty(artist) && !TextUtils.isEmpty(title);
            MusicService service = MusicService.getInstance();
            if (isValid && service != null) {
                try {
                    InjectionRegistry registry = InjectionRegistry.get();
                    final IRadioRemoteService remoteService = registry.getInstance(IRadioRemoteService.class, context);
                    MediaMetadataCompat metadata = service.getMetadata();
                    metadata.getDescription();
                    String stationID = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                    // Android runs onReceive on the main thread, so the history write and
                    // analytics send inside listenTrack are moved to a background task.
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            remoteService.listenTrack(artist, title, Long.parseLong(stationID));

                            return null;
                        }
                    };
                    task.execute();
                } catch (Throwable e) {
                    Logger.e(TAG, e.getMessage(), e);
                }
            }
        }
    }
}
