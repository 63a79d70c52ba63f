/*
 * getInterstitialID asks getKey first, so a subclass that overrides getKey takes precedence over
 * the advertisement_interstitial_id string resource.
 */
package com.jalrinor.gui.ad;

import android.content.Context;

import com.jalrinor.gui.R;

/**
 * Supplies the advertisement ids of an app; an app registers its own subclass.
 */
public class AdvertisementAdapter {

    /**
     * @return the app's advertisement key, or null for none
     */
    public String getKey() {
        return null;
    }

    /**
     * @return the interstitial unit id: the key, or else the advertisement_interstitial_id resource
     */
    public String getInterstitialID(Context context) {
        String key = getKey();
        // Only null falls back to the resource; an empty key is returned as it is.
        return key != null ? key : context.getString(R.string.advertisement_interstitial_id);
    }
}
