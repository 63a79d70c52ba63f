/*
 * Adds listen-session reporting to the base PlaybackManager. When a station starts,
 * onListenStation asks the remote service for a session id on a background task and stores it in
 * remoteSessionID. A later pause or stop while playing sends the station id, that session id and
 * the milliseconds since playTimestamp to stopListenStation. It then clears the id so a later
 * pause or stop does not report the same session again. init must run first, because it fetches
 * the remote service from the injection registry.
 */
package com.jalrinor.radiocoaster;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.task.AsyncTaskExecutor;
import com.jalrinor.media.radio.playback.LocalPlayback;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.service.QueueManager;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

public class RadiocoasterPlaybackManager extends PlaybackManager {
    private static final String TAG = Logger.makeLogTag(RadiocoasterPlaybackManager.class);


    /**
     * Stays null until the listen request's result arrives on the main thread, and again after a
     * pause or stop reports it; a pause or stop that comes before the result reports nothing.
     */
    private Long remoteSessionID;
    private IRadioRemoteService radioRemoteService;

    public void init(Context context, PlaybackServiceCallback callback, MediaProvider mediaProvider,
                     QueueManager queueManager, LocalPlayback playback  )
    {
        super.init(context,callback,mediaProvider,queueManager,playback);

        InjectionRegistry injectionRegistry = InjectionRegistry.get();
        // Resolves the registered remote service implementation, handing the playback callback to
        // the registry.
        radioRemoteService = injectionRegistry.getInstance(IRadioRemoteService.class,callback);

    }

    @Override
    public void handlePauseRequest() {
        Log.d(TAG, "handlePauseRequest");
        if (mPlayback.isPlaying()) {
            MediaMetadataCompat mediametaData = getMetadata();

            String mediaId = mediametaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);


            // Expects three arguments in this order: station id, session id, milliseconds
            // listened.
            AsyncTask<Integer, Void, Void> task = new AsyncTask<Integer, Void, Void>() {
                @Override
                protected Void doInBackground(Integer... params) {
                    Integer stationGID = params[0];
                    Integer webSessionID = params[1];
                    Integer timeListened = params[2];
                    radioRemoteService.stopListenStation(stationGID, webSessionID, timeListened);
                    return null;

                }
            };

            // Media ids are station ids as decimal text; a non-numeric id throws
            // NumberFormatException.
            Integer stationGID = Integer.parseInt(mediaId);
            long now = System.currentTimeMillis();
            long listenedMS = now - playTimestamp;
            // Narrowing to int wraps for plays longer than Integer.MAX_VALUE ms, about 24.8 days.
            int timeListened = (int) listenedMS;
            // Pause reports only a positive listened time; for example, a playTimestamp of 1000
            // and a current time of 61000 send 60000.
            if (this.remoteSessionID != null && listenedMS > 0) {
                AsyncTaskExecutor<Integer, Void, Void> executor = new AsyncTaskExecutor<>(true);

                // The long session id is narrowed to int for the stop call, so ids above
                // Integer.MAX_VALUE wrap.
                int webSessionID = (int) remoteSessionID.longValue();

                executor.execute(task, stationGID, webSessionID, timeListened);
                this.remoteSessionID = null;
            }
        }
        super.handlePauseRequest();
    }

    /**
     * Reads the queue's current item, so pause and stop report the station that is playing.
     */
    private MediaMetadataCompat getMetadata() {
        return mQueueManager.getCurrentMusic();
    }

    /**
     * Opens the listen session whose id pause or stop reports, with the station's suggestion category.
     */
    @Override
    protected void onListenStation(long stationGID, final String category) {
        // A null category uses the plain listenStation. Otherwise the category text is parsed to
        // an integer, such as "3" becoming 3, and passed to the Radiocoaster overload, which
        // requires the registered service to be a RadiocoasterRemoteService.
        new AsyncTaskExecutor<Long, Void, Long>(true).execute(new AsyncTask<Long, Void, Long>() {
            @Override
            protected Long doInBackground(Long... params) {
                return category == null ? radioRemoteService.listenStation(params[0])
                        : ((RadiocoasterRemoteService) radioRemoteService).listenStation(params[0], Integer.valueOf(category));
            }

            @Override
            protected void onPostExecute(Long sessionID) {
                // Runs on the main thread, so the pause and stop handlers see the id once the
                // request has finished.
                remoteSessionID = sessionID;
            }
        }, stationGID);
    }

    @Override
    public void handleStopRequest(String withError) {
        Log.d(TAG, "handlePauseRequest");
        if (mPlayback.isPlaying()) {
            MediaMetadataCompat mediametaData = getMetadata();


            String mediaId = mediametaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);


            AsyncTask<Integer, Void, Void> task = new AsyncTask<Integer, Void, Void>() {
                @Override
                protected Void doInBackground(Integer... params) {
                    Integer stationGID = params[0];
                    Integer webSessionID = params[1];
                    Integer timeListened = params[2];
                    radioRemoteService.stopListenStation(stationGID, webSessionID, timeListened);
                    return null;

                }
            };

            Integer stationGID = Integer.parseInt(mediaId);
            long now = System.currentTimeMillis();
            long listenedMS = now - playTimestamp;
            int timeListened = (int) listenedMS;
            // Unlike pause, stop reports even when the listened time is zero or negative.
            if (this.remoteSessionID != null) {
                AsyncTaskExecutor<Integer, Void, Void> executor = new AsyncTaskExecutor<>(true);

                int webSessionID = (int) remoteSessionID.longValue();

                executor.execute(task, stationGID, webSessionID, timeListened);
                this.remoteSessionID = null;
            }
        }
        super.handleStopRequest(withError);
    }
}
