/*
 * Forwards each native ad event to an optional wrapped callback, so a subclass overrides only the
 * events it handles and passes the rest through.
 */
package com.jalrinor.mediation;

/**
 * Passes each event on to the callback it wraps, if any; override what is needed.
 */
public class NativeAdCallbackAdapter implements INativeAdCallback {

	private final INativeAdCallback origin;

	/**
	 * With no wrapped callback, every event that is not overridden is dropped.
	 */
	public NativeAdCallbackAdapter() {
		this(null);
	}

	public NativeAdCallbackAdapter(INativeAdCallback origin) {
		this.origin = origin;
	}

	@Override
	public void load() {
		// Each method checks for null the same way, so origin is optional throughout.
		if (origin != null) {
			origin.load();
		}
	}

	@Override
	public void displayAd(INativeAd ad) {
		if (origin != null) {
			origin.displayAd(ad);
		}
	}

	@Override
	public void onError() {
		if (origin != null) {
			origin.onError();
		}
	}

	@Override
	public void showImpression() {
		if (origin != null) {
			origin.showImpression();
		}
	}

	@Override
	public void adClicked() {
		if (origin != null) {
			origin.adClicked();
		}
	}
}
