// Stand-in for the MobFox native ad SDK, which no registry here serves: a request fills with a
// plain placeholder ad when a publisher id is given, and fails without one; the listener is told on
// the main thread. It contacts no server.
package com.adsdk.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class NativeAdManager {

    private final String publisherId;
    private final NativeAdListener listener;

    public NativeAdManager(Context context, String requestUrl, boolean includeLocation, String publisherId,
            NativeAdListener listener, List<String> adTypes) {
        this.publisherId = publisherId;
        this.listener = listener;
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (publisherId == null || publisherId.isEmpty()) {
                    listener.adFailedToLoad();
                } else {
                    listener.adLoaded(new NativeAd("MobFox ad", "A placeholder for publisher " + publisherId));
                }
            }
        });
    }
}
