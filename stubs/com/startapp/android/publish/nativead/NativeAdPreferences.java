// Stand-in for the StartApp SDK (see StartAppNativeAd): what an ad request asks for.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    private int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public int getAdsNumber() {
        return adsNumber;
    }
}
