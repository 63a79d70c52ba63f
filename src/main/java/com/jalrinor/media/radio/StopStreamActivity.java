/*
 * Stops MusicService through an explicit-class intent in onCreate, then sends an analytics event
 * whose category, action and label match those of the recording stop screen. Whether the ad screen
 * stays is decided by version and by chance.
 */
package com.jalrinor.media.radio;

import android.content.Intent;
import android.os.Bundle;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.gui.ad.AdvertisementAdapter;
import com.jalrinor.gui.ad.AdvertismentActivity;
import com.jalrinor.gui.ad.IRadioAdvertisments;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.utils.VersionUtils;
import com.jalrinor.media.R;
import com.jalrinor.media.radio.service.MusicService;

/**
 * Opened from the notification. Stops MusicService, records the stop, and may stay open.
 */
public class StopStreamActivity extends AdvertismentActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = new Intent();
		intent.setClass(this, MusicService.class);
		stopService(intent);

		final String category = "Radio";
		final String action = "Stop";
		final String label = "Notification";
		AnalyticsManager.initializeAnalyticsTracker(getApplicationContext());
		AnalyticsManager.sendEvent(category, action, label, 0L);

		// Pro users always leave at once; free users leave when Math.random() exceeds 0.7, about
		// three times in ten, and otherwise see the ad.
		if (VersionUtils.isProVersion(this)
				|| Math.random() > 0.7f) {
			finish();
		}
	}
	
	@Override
	protected void loadAddUnitID() {
		// The inherited publisherId gets the adapter's radio unit if it implements
		// IRadioAdvertisments, otherwise the advertisement_stopstream_id resource.
		final AdvertisementAdapter advertismentAdapter = InjectionRegistry.get().getInstance(AdvertisementAdapter.class);
		if (advertismentAdapter instanceof IRadioAdvertisments) {
			final IRadioAdvertisments sAdvertisments = (IRadioAdvertisments) advertismentAdapter;
			publisherId = sAdvertisments.getRadioAddUnitID();
		} else {
			publisherId = getString(R.string.advertisement_stopstream_id);
		}
	}

}
