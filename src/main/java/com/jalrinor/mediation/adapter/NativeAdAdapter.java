/*
 * Base for the network adapters that DefaultNativeAdAdapter builds by reflection. Subclasses
 * implement load and may override the init and validateNetwork hooks.
 */
package com.jalrinor.mediation.adapter;

import android.view.View;

import com.jalrinor.mediation.MediationAdNetwork;

/**
 * Base of a network's native ad adapter, made with a (Context, INativeAdCallback) constructor.
 */
public abstract class NativeAdAdapter {

	public NativeAdAdapter() {
	}

	/**
	 * Fills in the network's ids the request leaves open.
	 */
	protected void validateNetwork(MediationAdNetwork network) {
	}

	protected void init() {
	}

	public abstract void load(View adView, MediationAdNetwork network);
}
