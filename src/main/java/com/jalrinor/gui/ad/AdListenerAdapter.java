/*
 * Logs each ad event under its own tag and does nothing else. A subclass can override one event
 * and still keep its log line by calling super.
 */
package com.jalrinor.gui.ad;

import com.google.android.gms.ads.AdListener;

/**
 * An ad listener that logs what happens to the ad.
 */
public class AdListenerAdapter extends AdListener {

    private static final String TAG = com.jalrinor.basic.utils.Logger.makeLogTag(AdListenerAdapter.class);

    @Override
    public void onAdLoaded() {
        com.jalrinor.basic.utils.Logger.d(TAG, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is logged as the raw number the ad library passes.
        com.jalrinor.basic.utils.Logger.d(TAG, "onAdFailedToLoad " + errorCode);
    }

    @Override
    public void onAdClosed() {
        com.jalrinor.basic.utils.Logger.d(TAG, "onAdClosed");
    }
}
