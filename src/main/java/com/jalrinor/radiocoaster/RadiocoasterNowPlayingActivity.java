/*
 * Redirects from the now-playing entry point to the right screen for the device, then finishes
 * itself. On a TV with a running music service and a session token, it reads the current media id
 * from the session metadata and opens that station's TV detail screen. On a TV with no service it
 * opens the TV home activity, and on other devices the main activity.
 */
package com.jalrinor.radiocoaster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVActivity;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVStationDetailActivity;

public class RadiocoasterNowPlayingActivity extends com.jalrinor.media.NowPlayingActivity {

    /**
     * The tag is built from the base NowPlayingActivity class, so log lines appear under that
     * class's tag.
     */
    private static final String TAG = LogHelper.makeLogTag(com.jalrinor.media.NowPlayingActivity.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    @SuppressLint("NewApi")
    protected void handleIt() {
        if (ApplicationUtils.isTVDevice(RadiocoasterNowPlayingActivity.this))
        {
            Log.d(TAG, "Running on a TV Device");
            MusicService service = MusicService.getInstance();
            if (service != null)
            {
                MediaSessionCompat.Token token = service.getSessionToken();
                // With no session token, the activity neither redirects nor finishes.
                if (token != null)
                {
                    // Unwrapping the compat token to the framework token needs API 21, hence the
                    // NewApi suppression.
                    MediaSession.Token sMediaSessionToken = (MediaSession.Token) token.getToken();
                    // Create a MediaController
                    MediaController controller = new MediaController(this, sMediaSessionToken);
                    MediaMetadata metadata =  controller.getMetadata();

                    MediaDescription description = metadata.getDescription();
                    String mediaId = description.getMediaId();
                    // The media id is the station id as decimal text, so "42" opens station 42; a
                    // non-numeric id throws NumberFormatException.
                    int stationID = Integer.parseInt(mediaId);


                    RadiocoasterTVStationDetailActivity.showStation(this, stationID);
                    finish();
                }
            } else
            {
                Intent intent = new Intent(this, RadiocoasterTVActivity.class);
                startActivity(intent);
                finish();
            }
        }
        else
        {
            Log.d(TAG, "Running on a non-TV Device");
            Intent intent = new Intent(RadiocoasterNowPlayingActivity.this, RadiocoasterActivity.class);
            startActivity(intent);
            finish();
        }
    }



}
