/*
 * Keeps one process-wide interstitial in static fields and limits how often it is shown. load
 * creates or reuses the ad for a unit ID and requests content. show displays it only when TIME_GAP
 * ms have passed since the last display, and it can replace the ad with a freshly loaded one.
 * InterstitalAdListener runs the stored close callback and then clears it. load must run before
 * show, because show relies on the ad instance and the application context that load stores.
 */
package com.jalrinor.gui.ad;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;

/**
 * Interstitial manager that loads interstitials and shows them with a minimum time gap
 */
public class InterstitialManager {

    private static final String TAG = LogHelper.makeLogTag(InterstitialManager.class);

    private static InterstitialAd interstitial;
    private static AdCloseCallback mAdCloseCallback;
    private static Context context;
    // time in ms
    public static final int TIME_GAP = 60000;
    private static final int HALF_GAP = TIME_GAP / 2;
    /**
     * Time of the last display in ms; stays 0 until the first load that requests content sets it.
     */
    private static long lastShown = 0L;

    public static void load(Context context, String unitID) {
        InterstitialManager.context = context.getApplicationContext();

        // An existing ad with the same unit ID is kept, so content it already loaded is not
        // discarded; a different ID replaces it with a new instance.
        if (interstitial != null) {
            String currentAdUnitID = interstitial.getAdUnitId();
            boolean same = currentAdUnitID.equals(unitID);
            if (!same) {
                interstitial = new InterstitialAd(InterstitialManager.context);
                interstitial.setAdUnitId(unitID);
                interstitial.setAdListener(new InterstitalAdListener());
            }
        } else {
            interstitial = new InterstitialAd(InterstitialManager.context);
            interstitial.setAdUnitId(unitID);
            interstitial.setAdListener(new InterstitalAdListener());
        }

        // New content is requested only when the current ad has none loaded.
        if (!interstitial.isLoaded()) {
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            long current = System.currentTimeMillis();
            // Backdating by half the gap makes the first display possible 30 s after loading, not
            // 60 s. Example: a load at 100000 sets lastShown to 70000; a show at 120000 has diff
            // 50000 and is refused, while one after 130000 passes.
            if (lastShown <= 0L) {
                lastShown = current - HALF_GAP;
            }
            try {
                interstitial.loadAd(adRequestInterstitial);
            } catch (Throwable e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * The unit ID comes from the AdvertisementAdapter registered in InjectionRegistry, then the
     * two-argument load does the work.
     */
    public static void load(Context context) {
        InjectionRegistry injectionRegistry = InjectionRegistry.get();
        AdvertisementAdapter advertisementHelper = injectionRegistry.getInstance(AdvertisementAdapter.class);
        String interstitialID = advertisementHelper.getInterstitialID(context);
        load(context, interstitialID);
    }

    /**
     * The callback fires through InterstitalAdListener, which every ad that load or a reload in
     * show creates carries.
     */
    public synchronized static boolean show(boolean reload, AdCloseCallback callback) {
        // The callback is stored before any check, so it stays set even when show returns false
        // and fires on the next ad close.
        mAdCloseCallback = callback;
        return show(reload);
    }

    public static boolean show(boolean reload) {
        boolean success = false;
        if (interstitial == null) {
            Log.w(TAG, "Interstitial not initialized");
        } else if (!interstitial.isLoaded()) {
            Log.w(TAG, "Interstitial not loaded");
        } else {
            long current = System.currentTimeMillis();
            long diff = (current - lastShown);
            // lastShown <= 0 lets a display pass without waiting for the gap.
            if (diff > TIME_GAP || lastShown <= 0L) {
                lastShown = current;

                // show interstital
                interstitial.show();
                success = true;

                // load new interstitial
                if (reload) {
                    Logger.d(TAG, "Reload interstitial");

                    String lastAdUnit = interstitial.getAdUnitId();
                    AdRequest adRequestInterstitial = new AdRequest.Builder().build();
                    try {
                        // The shown instance is replaced in the static field by a new one with the
                        // same unit ID, built on the application context saved by load.
                        interstitial = new InterstitialAd(context);
                        interstitial.setAdUnitId(lastAdUnit);
                        interstitial.setAdListener(new InterstitalAdListener());
                        interstitial.loadAd(adRequestInterstitial);
                    } catch (Throwable t) {
                        Log.e(TAG, t.getMessage(), t);
                    }
                } else {
                    Logger.d(TAG, "Don't reload interstitial");
                }
            } else {
                // Integer division truncates: a diff of 45500 ms reports (60000 - 45500) / 1000 =
                // 14 sec.
                Logger.w(TAG, "Not enough time between ads. " + ((TIME_GAP - diff) / 1000) + "sec left");
            }
        }
        return success;
    }

    public static boolean show() {
        return show(true);
    }

    /**
     * No replacement is requested, so a later display needs another load call.
     */
    public static boolean showOnce() {
        return show(false);
    }

    public static class InterstitalAdListener extends AdListenerAdapter {

        private final String TAG = LogHelper.makeLogTag(InterstitalAdListener.class);

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // The callback runs once and is then cleared, so only the first close after it was set
            // triggers it.
            if (mAdCloseCallback != null) {
                mAdCloseCallback.onAdClosed();
                mAdCloseCallback = null;
            }
        }
    }
}
