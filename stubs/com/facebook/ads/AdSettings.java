// Stand-in for Facebook Audience Network (see NativeAd): the devices that get test ads.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> TEST_DEVICES = new HashSet<>();

    /**
     * Only records the device; no load here reads it, unlike Audience Network, which serves it
     * test ads.
     */
    public static void addTestDevice(String device) {
        TEST_DEVICES.add(device);
    }
}
