// Stand-in for the StartApp SDK (see nativead.StartAppNativeAd): the SDK's set-up, keeping the
// app id its ads are requested for.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    private static String appId;

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
