/*
 * Hosts the TV home screen, which inflates its layout on creation and starts the recommendations
 * update service. On each resume it attaches a framework MediaController bound to the playback
 * service's current session, and it detaches that controller on pause. If MusicService has no
 * instance or no session token yet, the activity stays without a controller until a later resume
 * finds one.
 */
package com.jalrinor.radiocoaster.tv;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.tv.recommendation.UpdateRecommendationsService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RadiocoasterTVActivity extends Activity
{
    private static final String TAG = "EurocastTVActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        // The launcher's recommendations row gets the user's stations.
        startService(new Intent(this, UpdateRecommendationsService.class));
    }

    @Override
    public boolean onSearchRequested() {
        // Reports the search request as handled without opening any search UI.
        return true;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MusicService musicService = MusicService.getInstance();
        if (musicService != null)
        {
            MediaSessionCompat.Token sessionToken = musicService.getSessionToken();
            if (sessionToken != null)
            {
                // The compat token wraps a framework MediaSession.Token, which this cast relies
                // on; the class targets Lollipop, where that type exists.
                MediaSession.Token t = (MediaSession.Token) sessionToken.getToken();
                
                MediaController mediaController = new MediaController(this, t);
                
                setMediaController(mediaController);
            }
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        LogHelper.d(TAG, "Activity onStop");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with onResume, so each resume binds to whatever session is current then instead of
        // keeping an old controller.
        setMediaController(null);
        
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
