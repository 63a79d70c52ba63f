// Stand-in: the PubNative network's native ad adapter; its SDK is not part of this build, so it reports
// no fill (see NoFillNativeAdapter).
package com.jalrinor.mediation.adapter;

import android.content.Context;

import com.jalrinor.mediation.INativeAdCallback;

public class NativePubNativeAdapter extends NoFillNativeAdapter {

    public NativePubNativeAdapter(Context context, INativeAdCallback callback) {
        super(callback);
    }
}
