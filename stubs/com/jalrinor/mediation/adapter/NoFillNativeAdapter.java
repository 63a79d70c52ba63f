// Stand-in for the native ad adapters of the networks whose SDKs are not part of this build
// (MoPub, AppNext, PingStart, PubNative, Avocarrot, InMobi, Millennial Media): each reports no
// fill, so the waterfall moves on to its next network.
package com.jalrinor.mediation.adapter;

import android.view.View;

import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;

public class NoFillNativeAdapter implements NativeAdapter {

    private final INativeAdCallback callback;

    public NoFillNativeAdapter(INativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init() {
    }

    @Override
    public void setNetwork(MediationAdNetwork network) {
    }

    @Override
    public void load(View adView) {
        callback.onError();
    }
}
