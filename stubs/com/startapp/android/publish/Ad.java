// Stand-in for the StartApp SDK (see nativead.StartAppNativeAd): an ad.
package com.startapp.android.publish;

public interface Ad {
}
