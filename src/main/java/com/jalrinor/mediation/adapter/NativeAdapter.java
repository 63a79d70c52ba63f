/*
 * Contract for loading one waterfall network's native ads: init, then setNetwork, then load.
 */
package com.jalrinor.mediation.adapter;

import android.view.View;

import com.jalrinor.mediation.MediationAdNetwork;

/**
 * Loads the native ads of one network of the waterfall.
 */
public interface NativeAdapter {

	void init();

	void setNetwork(MediationAdNetwork network);

	void load(View adView);
}
