/*
 * Receives the events of one native ad request, from loading through display, error, impression
 * and click.
 */
package com.jalrinor.mediation;

/**
 * Told what happens to a native ad request.
 */
public interface INativeAdCallback {

	void load();

	void displayAd(INativeAd ad);

	void onError();

	void showImpression();

	void adClicked();
}
