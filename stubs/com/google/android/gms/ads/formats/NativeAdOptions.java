// Stand-in for AdMob (play-services-ads), which no registry here serves: options of a native ad.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private final boolean requestMultipleImages;

    private NativeAdOptions(boolean requestMultipleImages) {
        this.requestMultipleImages = requestMultipleImages;
    }

    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public static class Builder {

        private boolean requestMultipleImages;

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(requestMultipleImages);
        }
    }
}
