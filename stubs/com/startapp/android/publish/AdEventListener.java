// Stand-in for the StartApp SDK (see nativead.StartAppNativeAd): the listener of an ad request.
package com.startapp.android.publish;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
