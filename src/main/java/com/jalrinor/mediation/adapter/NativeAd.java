/*
 * Empty INativeAd base: every field is null and registerView does nothing. A network's ad
 * subclasses it and overrides only what that network provides.
 */
package com.jalrinor.mediation.adapter;

import android.view.ViewGroup;

import com.jalrinor.mediation.INativeAd;

/**
 * A native ad with nothing in it; a network's ad overrides what it has.
 */
public class NativeAd implements INativeAd {

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getBody() {
		return null;
	}

	@Override
	public String getIconUrl() {
		return null;
	}

	@Override
	public String getCoverUrl() {
		return null;
	}

	@Override
	public String getAction() {
		return null;
	}

	@Override
	public String getPrice() {
		return null;
	}

	@Override
	public Double getRating() {
		return null;
	}

	/**
	 * Without an override, no view is registered for tracking.
	 */
	@Override
	public void registerView(ViewGroup adView) {
	}
}
