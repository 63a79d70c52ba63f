/*
 * Reuses StationsFragment unchanged and only reports a charts-specific analytics screen id, which
 * it reads from string resources.
 */
package com.jalrinor.radio.base.fragments;

import basic.radio.base.R;

import com.jalrinor.basic.utils.Logger;

public class ChartsFragment extends StationsFragment {

	private static final String TAG = Logger.makeLogTag(ChartsFragment.class);

	@Override
	public String getAnalyticsId() {
		return getString(R.string.analytics_screen_charts);
	}
}
