// Stand-in for the StartApp SDK (see StartAppNativeAd): one placeholder native ad.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {

    private final int number;

    public NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "StartApp ad " + number;
    }

    public String getDescription() {
        return "A placeholder for an app to install";
    }

    public String getInstalls() {
        return "0+";
    }

    public String getImageUrl() {
        // Always null, while the SDK's ads carry their image's address.
        return null;
    }

    public float getRating() {
        return 0f;
    }

    public void sendClick(Context context) {
    }

    public void sendImpression(Context context) {
    }
}
