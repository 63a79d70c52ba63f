/*
 * Common view of a native ad from any network, for the app to render. Every getter may return
 * null, as the empty NativeAd base shows.
 */
package com.jalrinor.mediation;

import android.view.ViewGroup;

/**
 * A native ad of any network, as the app shows it.
 */
public interface INativeAd {

	String getTitle();

	String getSubtitle();

	String getBody();

	String getIconUrl();

	String getCoverUrl();

	String getAction();

	String getPrice();

	/**
	 * Boxed so that an ad without a rating can return null.
	 */
	Double getRating();

	/**
	 * Lets the network track the view the ad is shown in.
	 */
	void registerView(ViewGroup adView);
}
