// Stand-in for the StartApp SDK, which no registry here serves: a request fills with as many
// plain placeholder ads as asked when the SDK was set up with an app id, and fails without one;
// the listener is told on the main thread.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class StartAppNativeAd implements Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty app id succeeds with no request sent, while the SDK fetches its
                // ads over the network.
                if (StartAppSDK.getAppId() == null || StartAppSDK.getAppId().isEmpty()) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                for (int i = 1; i <= preferences.getAdsNumber(); i++) {
                    nativeAds.add(new NativeAdDetails(i));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
