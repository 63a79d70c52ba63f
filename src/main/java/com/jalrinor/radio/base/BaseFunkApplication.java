/*
 * Sets up process-wide services when the application process starts: the logger context, an
 * uncaught-exception handler for debug-signed builds, the injection registry bindings, analytics,
 * a background database sync and the last.fm cache. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate stops early in the Firebase crash-reporting process, so none of the
 * later setup happens there.
 */
package com.jalrinor.radio.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.jalmerex.android.AndroidFileCache;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.firebase.analytics.FirebaseAnalyticsTracker;
import com.jalrinor.firebase.crash.FirebaseCrashUtil;
import com.jalrinor.gui.EmailUncaughtExceptionHandler;
import com.jalrinor.gui.ad.AdvertisementAdapter;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.radio.base.network.DatabaseSyncTask;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;

import de.umass.lastfm.Caller;

/**
 * Application class, initializes the global services of the radio app.
 */
public class BaseFunkApplication extends RadioApplication {

	/** Initialize Logger instance. */
	private static String TAG = LogHelper.makeLogTag(BaseFunkApplication.class);
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		Logger.d(TAG, "Application created");
		super.onCreate();
		Logger.setContext(this);
		
		// When isCrashProcess reports the crash-reporting process, setup stops here, and the
		// registry, analytics, database sync and last.fm cache are not set up in that process.
		if(FirebaseCrashUtil.isCrashProcess(this)) return;
		
		// Only builds signed with the debug keystore replace the default handler, so there
		// uncaught exceptions go to EmailUncaughtExceptionHandler and elsewhere to the platform
		// default.
		if (ApplicationUtils.isDebugKeystore(this)) {
			Thread.setDefaultUncaughtExceptionHandler(new EmailUncaughtExceptionHandler(this));
		}
		
		InjectionRegistry registry = InjectionRegistry.get();
		registry.setContext(this);
		// These bindings serve later InjectionRegistry lookups; AdvertisementAdapter resolves to
		// AdvertismentHelper, which supplies the publisher key.
		registry.registerClass(IRadioRemoteService.class, RadioRemoteService.class);
		registry.registerClass(AdvertisementAdapter.class, AdvertismentHelper.class);

		// Analytics
		AnalyticsManager.initializeAnalyticsTracker(this);
		FirebaseAnalyticsTracker.initialize(this);
		
		// Synchronize Database
        DatabaseSyncTask databaseSyncTask = new DatabaseSyncTask(this);
        // From Honeycomb on, plain execute() queues tasks on one shared serial executor, so the
        // sync is put on the thread pool and does not wait behind other AsyncTasks.
        // executeOnExecutor does not exist on older releases, so they take the execute() branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            databaseSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } else {
            databaseSyncTask.execute();
        }

		// last.fm
		AndroidFileCache lastFmCache = new AndroidFileCache(this);
		// The last.fm Caller is a process-wide singleton, so giving it this file cache here
		// applies it to every later last.fm call in the app.
		Caller caller = Caller.getInstance();
		caller.setCache(lastFmCache);
	}

	/**
	 * Application has been killed. Only used for testing purposes.
	 *
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		Logger.d(TAG, "Application terminated");
	}
	
    /**
     * {@inheritDoc}
     *
     * @see com.jalrinor.media.RadioApplication#attachBaseContext(android.content.Context)
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super has attached the context and before onCreate, so
        // classes in secondary dex files can be loaded by the setup in onCreate.
        MultiDex.install(base);
    }

}
