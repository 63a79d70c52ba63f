// Stand-in for AdMob (play-services-ads), which no registry here serves: a native content ad, a
// plain placeholder (see AdLoader).
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    private final String adUnitId;

    public NativeContentAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public CharSequence getHeadline() {
        return "AdMob ad";
    }

    public CharSequence getBody() {
        return "A placeholder for the ad of unit " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(getLogo());
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image() {
            @Override
            public Uri getUri() {
                // Always Uri.EMPTY here, where AdMob gives the URI of the logo image.
                return Uri.EMPTY;
            }
        };
    }

    public interface OnContentAdLoadedListener {

        void onContentAdLoaded(NativeContentAd ad);
    }
}
