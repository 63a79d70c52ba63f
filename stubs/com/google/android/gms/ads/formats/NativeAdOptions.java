// Stand-in for AdMob (play-services-ads), which no registry here serves: options of a native ad.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static class Builder {

        /**
         * Ignored here, while AdMob then returns every image of the ad.
         */
        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
