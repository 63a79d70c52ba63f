/*
 * Sets up the app process at start: onCreate binds base library types to this app's
 * implementations in the injection registry, initialises the runtime properties, then configures
 * Cast, the Last.fm cache and Facebook, and starts the music service. The registry bindings come
 * first, before anything asks the registry for those types. The Firebase web client id is written
 * only after the Firebase properties are initialised. The remote service created here lives for
 * the process and reaches the info activities through getRadioService, and MultiDex is installed
 * in attachBaseContext, which runs before onCreate.
 */
package com.jalrinor.radiocoaster;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.jalmerex.android.AndroidFileCache;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.FacebookUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.firebase.FirebaseRuntimeProperty;
import com.jalrinor.gui.EmailUncaughtExceptionHandler;
import com.jalrinor.gui.ad.AdvertisementAdapter;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.AdvertismentHelper;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radiocoaster.service.RadiocoasterMediaProvider;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import de.umass.lastfm.Caller;

public class RadiocoasterApplication extends RadioApplication {

    private static final String TAG = LogHelper.makeLogTag(RadiocoasterApplication.class);

    private RadiocoasterRemoteService service;

    public void onCreate() {
        super.onCreate();
        InjectionRegistry injectionRegistry = InjectionRegistry.get();
        injectionRegistry.setContext(this);

        // Each line maps a base type to the subclass the registry hands out for it; for example,
        // RadiocoasterPlaybackManager later asks for IRadioRemoteService and casts the result to
        // RadiocoasterRemoteService.
        injectionRegistry.registerClass(StationInfoActivity.class, RadiocoasterStationInfoActivity.class);
        injectionRegistry.registerClass(MediaProvider.class, RadiocoasterMediaProvider.class);
        injectionRegistry.registerClass(SongInfoActivity.class, RadiocoasterSongInfoActivity.class);
        injectionRegistry.registerClass(IRadioRemoteService.class, RadiocoasterRemoteService.class);
        injectionRegistry.registerClass(PlaybackManager.class, RadiocoasterPlaybackManager.class);
        injectionRegistry.registerClass(AdvertisementAdapter.class, AdvertismentHelper.class);

        FirebaseRuntimeProperty.initialize(this);
        RadiocoasterRuntimeProperty.initialize(this);
        FirebaseRuntimeProperty.FIREBASE_WEB_ID.get().setString(getString(R.string.default_web_client_id));

        // Only builds signed with the debug keystore replace the default uncaught exception
        // handler.
        if (ApplicationUtils.isDebugKeystore(this)) {
            Thread.setDefaultUncaughtExceptionHandler(new EmailUncaughtExceptionHandler(this));
        }

        // Gives the Last.fm client a file cache on the application context; the song screen's
        // Track.getInfo lookups go through this shared Caller.
        Caller.getInstance().setCache(new AndroidFileCache(getApplicationContext()));
        // One remote service instance for the whole process; getRadioService returns it to the
        // song and station info activities.
        service = new RadiocoasterRemoteService(this);

        String app_id = getResources().getString(R.string.chromecast_app_id);
        // Both branches pick RadiocoasterActivity, so the API level check does not change the Cast
        // target.
        Class target = ApplicationUtils.hasLollipop() ? RadiocoasterActivity.class : RadiocoasterActivity.class;

        Context applicationContext = getApplicationContext();
        CastConfiguration.Builder builder = new CastConfiguration.Builder(app_id)
                .enableAutoReconnect()
                .setTargetActivity(target).enableNotification()
                .enableLockScreen();

        // Cast debug mode uses the same debug keystore test as the crash handler above.
        if (ApplicationUtils.isDebugKeystore(applicationContext)) {
            builder = builder.enableDebug();
        }

        CastConfiguration castConfiguration = builder.build();

        VideoCastManager.initialize(applicationContext,
               castConfiguration);
         FacebookSdk.sdkInitialize(getApplicationContext());

        String facebookHash = FacebookUtils.generateFacebookHashKey(this);
        Logger.d(TAG,"Facebook Hash:"+facebookHash);


        // Starts MusicService explicitly by class at app start; RadiocoasterNowPlayingActivity
        // later looks it up through MusicService.getInstance.
        Intent intent = new Intent();

        intent.setClass(applicationContext, MusicService.class);

        applicationContext.startService(intent);


    }

    @Override public void onTerminate()
    {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A failed MultiDex install is logged rather than rethrown, so start-up continues.
        try
        {
            MultiDex.install(this);
        }
        catch (Throwable e)
        {
                Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns the VideoCastManager singleton that onCreate initialised.
     */
    public VideoCastManager getCastManager(Context context) {

        return VideoCastManager.getInstance();
    }

    public RadiocoasterRemoteService getRadioService() {
        return service;
    }




}
