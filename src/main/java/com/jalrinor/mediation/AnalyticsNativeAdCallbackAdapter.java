/*
 * Wraps an INativeAdCallback and reports five ad lifecycle events to analytics. Each override
 * first forwards the event to the wrapped callback through the superclass, then sends an event
 * with category "Ad", an action naming the event, and the network id as the label. The tracker is
 * initialized with the application context before every send, and the value sent is always 0.
 */
package com.jalrinor.mediation;

import android.content.Context;

import com.jalrinor.gui.analytics.AnalyticsManager;

public class AnalyticsNativeAdCallbackAdapter extends NativeAdCallbackAdapter {

	private int networkID;
	private Context context;

	public AnalyticsNativeAdCallbackAdapter(Context context,
			INativeAdCallback origin, int networkID) {
		super(origin);
		this.networkID = networkID;
		this.context = context;
	}

	@Override
	public void onError() {
		// super runs first, so the wrapped callback, such as the waterfall's error handler, reacts
		// before the analytics event goes out.
		super.onError();

		String categoryID = "Ad";
		String actionID = "Error";
		// The network id becomes the label string, so network 2 is reported as "2".
		String labelID = networkID + "";
		Integer valueID = networkID;
		
		AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
		AnalyticsManager.sendEvent(categoryID, actionID, labelID, 0L);
	}
	
	@Override
	public void displayAd(INativeAd nativeAd) {
		super.displayAd(nativeAd);

		String categoryID = "Ad";
		String actionID = "Fill";
		String labelID = networkID + "";
		Integer valueID = networkID;
		
		// initializeAnalyticsTracker is called on every event rather than once, so the tracker is
		// set up before any send, whichever event comes first.
		AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
		AnalyticsManager.sendEvent(categoryID, actionID, labelID, 0L);
	}

	@Override
	public void showImpression() {
		super.showImpression();

		String categoryID = "Ad";
		String actionID = "Impression";
		String labelID = networkID + "";
		Integer valueID = networkID;
		
		AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
		AnalyticsManager.sendEvent(categoryID, actionID, labelID, 0L);
	}

	@Override
	public void adClicked() {
		super.adClicked();

		String categoryID = "Ad";
		String actionID = "Click";
		String labelID = networkID + "";
		Integer valueID = networkID;
		
		AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
		AnalyticsManager.sendEvent(categoryID, actionID, labelID, 0L);
	}

	@Override
	public void load() {
		super.load();

		String categoryID = "Ad";
		String actionID = "Load";
		String labelID = networkID + "";
		Integer valueID = networkID;
		
		AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
		AnalyticsManager.sendEvent(categoryID, actionID, labelID, 0L);
	}

}
