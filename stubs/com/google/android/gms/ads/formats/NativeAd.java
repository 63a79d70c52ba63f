// Stand-in for AdMob (play-services-ads), which no registry here serves: a native ad's parts.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
