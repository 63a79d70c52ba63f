/*
 * Wraps a network adapter that is built by reflection from a class name and presents it as a
 * NativeAdapter. setNetwork must run before load, or the adapter is given a null network.
 */
package com.jalrinor.mediation.adapter;

import android.content.Context;
import android.view.View;

import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;

/**
 * Drives the NativeAdAdapter of the given class name, made with its (Context, INativeAdCallback)
 * constructor.
 */
public class DefaultNativeAdAdapter implements NativeAdapter {

	private final NativeAdAdapter adapter;
	private MediationAdNetwork network;

	public DefaultNativeAdAdapter(Context context, INativeAdCallback callback, String adapterClassName) {
		// The class must have a public constructor taking exactly (Context, INativeAdCallback). A
		// missing class, a missing constructor or a constructor that throws all become
		// IllegalArgumentException. A class that is not a NativeAdAdapter fails at the cast with
		// ClassCastException.
		try {
			adapter = (NativeAdAdapter) Class.forName(adapterClassName)
					.getConstructor(Context.class, INativeAdCallback.class).newInstance(context, callback);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No native ad adapter " + adapterClassName, e);
		}
	}

	@Override
	public void init() {
		// The protected init can be called here because this class is in the same package.
		adapter.init();
	}

	@Override
	public void setNetwork(MediationAdNetwork network) {
		this.network = network;
	}

	@Override
	public void load(View adView) {
		adapter.init();
		adapter.load(adView, network);
	}
}
