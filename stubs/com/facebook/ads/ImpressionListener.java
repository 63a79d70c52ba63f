// Stand-in for Facebook Audience Network (see NativeAd): told when an ad is seen.
package com.facebook.ads;

public interface ImpressionListener {

    void onLoggingImpression(Ad ad);
}
