// Stand-in: the Avocarrot network's native ad adapter; its SDK is not part of this build, so it reports
// no fill (see NoFillNativeAdapter).
package com.jalrinor.mediation.adapter;

import android.content.Context;

import com.jalrinor.mediation.INativeAdCallback;

public class NativeAvocarrotAdapter extends NoFillNativeAdapter {

    public NativeAvocarrotAdapter(Context context, INativeAdCallback callback) {
        super(callback);
    }
}
