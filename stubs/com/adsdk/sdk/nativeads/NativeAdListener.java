// Stand-in for the MobFox native ad SDK (see NativeAdManager): the listener of an ad request.
package com.adsdk.sdk.nativeads;

public interface NativeAdListener {

    void adLoaded(NativeAd ad);

    void adFailedToLoad();

    void impression();

    void adClicked();
}
