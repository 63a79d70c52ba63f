/*
 * Hosts the TV station details layout and gives two static ways to open it with a station id
 * extra. Like the home screen, it binds a MediaController to the music service's session on resume
 * and clears it on pause. Both launchers ask InjectionRegistry for the class registered under this
 * one and start that class, not this one directly. The id travels under the STATION key, where the
 * details fragment reads it back as a long with a default of -1.
 */
package com.jalrinor.radiocoaster.tv;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radiocoaster.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RadiocoasterTVStationDetailActivity extends Activity
{
    /**
     * The extra key under which the station id is stored as a long.
     */
    public static final String STATION = "extra_station";
    public static final String NOTIFICATION_ID = "extra_notification_id";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationinfo_tv);
    }

    @Override
    public boolean onSearchRequested() {
        // Claims the search request without starting a search.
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
                MediaSession.Token t = (MediaSession.Token) sessionToken.getToken();
                
                MediaController mediaController = new MediaController(this, t);
                
                setMediaController(mediaController);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Detaches the controller set in onResume so a later resume can bind a fresh one.
        setMediaController(null);
    }
      
    public static void showStation(Context context, StationEntity station)
    {
        // The registry decides which activity class the intent names.
        Class<RadiocoasterTVStationDetailActivity> mappedClass = InjectionRegistry.get().getRegisteredClass(RadiocoasterTVStationDetailActivity.class);
        
        Intent stationInfo = new Intent(context, mappedClass);
        // The boxed gid is put under STATION, and the fragment reads it back with getLongExtra.
        Long localId = station.getGid();
        stationInfo.putExtra(STATION, localId);
        context.startActivity(stationInfo); 
    }
    
    public static void showStation(Context context, long stationId)
    {
        Class<RadiocoasterTVStationDetailActivity> mappedClass = InjectionRegistry.get().getRegisteredClass(RadiocoasterTVStationDetailActivity.class);
                   
        Intent stationInfo = new Intent(context, mappedClass);
        // Same launch as the entity overload, for callers that already hold only the id.
        stationInfo.putExtra(STATION, stationId);
        context.startActivity(stationInfo);
    }

}
