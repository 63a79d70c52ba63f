/*
 * Fills the song info screen for the track whose id is gid. initData loads the track from the
 * app's remote service on a background task and sets the toolbar title on the UI thread. It then
 * starts a nested task that looks up the artist and title on Last.fm and loads the medium-size
 * cover image into the backdrop. initContent places the detail fragment, passing gid under
 * extra_gid.
 */
package com.jalrinor.radiocoaster;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radio.base.fragments.SongInfoDetailFragment;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;
import com.jalrinor.radiocoaster.fragment.RadiocoasterSongInfoDetailFragment;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

public class RadiocoasterSongInfoActivity extends SongInfoActivity {
    private static final String TAG = LogHelper.makeLogTag(RadiocoasterSongInfoActivity.class);


    @Override
    protected void initData() {
        AsyncTask<Object, Void, Object> loadSongInfoTask = new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {


                // The application object is the RadiocoasterApplication that created the remote
                // service; it is reached here from the worker thread.
                RadiocoasterApplication app = (RadiocoasterApplication) getApplicationContext();
                RadiocoasterRemoteService radioRemoteService = app.getRadioService();
                final TrackBean track = radioRemoteService.getTrack(gid);

                final RadiocoasterSongInfoActivity context = RadiocoasterSongInfoActivity.this;

                // Views may only be changed on the UI thread, so the title update is posted there.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (track != null)
                        {
                            String title = track.getTitle();
                            collapsingToolbar.setTitle(title);

                        }
                    }
                });


                // Arguments are artist, then title; the API key comes from the registered
                // LastFMApiAdapter.
                AsyncTask<String, Void, Track> task = new AsyncTask<String, Void, Track>() {
                    @Override
                    protected Track doInBackground(String... params) {
                        Log.e(TAG, "doInBackground");

                        String lArtist = params[0];
                        String lSong = params[1];

                        LastFMApiAdapter instance = InjectionRegistry.get(LastFMApiAdapter.class);
                        String lastFMPApiKey =  instance.getLastFMPApiKey(context);
                        final Track lastTrack = Track.getInfo(lArtist, lSong, lastFMPApiKey);

                        if (lastTrack != null)
                        {
                            final String url = lastTrack.getImageURL(ImageSize.MEDIUM);
                            if (url != null)
                            {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Glide is started on the UI thread with the activity as
                                        // its lifecycle owner.
                                        Glide.with(context).load(url).crossFade().into(backdrop);
                                    }
                                });

                            }



                        }


                        return lastTrack;

                    }
                };

                // With no track, neither the title nor the Last.fm lookup runs, and the backdrop
                // stays as it was.
                if (track != null)
                {
                    String artist = track.getArtist();
                    String title = track.getTitle();
                    task.execute(artist, title);
                }

                return null;
            }
        };

        // The single null argument is ignored; the task reads gid from the activity.
        loadSongInfoTask.execute((Void) null);




    }

    @Override
    protected void initContent()     {
        SongInfoDetailFragment fragment = new RadiocoasterSongInfoDetailFragment();

        Bundle args = new Bundle();
        // Passes gid under extra_gid, the same key the station info screen uses.
        args.putLong("extra_gid", gid);

        fragment.setArguments(args);


        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }
}
