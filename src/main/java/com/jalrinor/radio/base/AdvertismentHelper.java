package com.jalrinor.radio.base;

import com.jalrinor.gui.ad.AdvertisementAdapter;

/**
 * Advertisement helper class, supplies the advertisement key.
 */
public class AdvertismentHelper extends AdvertisementAdapter {

	/** The admob publisher id. */
	public static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";

	/**
	 * {@inheritDoc}
	 *
	 * @see com.jalrinor.gui.ad.AdvertisementAdapter#getKey()
	 */
	@Override
	public String getKey() {
		// Every caller of getKey gets this class constant, never a computed key.
		return ADMOB_PUBLISHER_ID;
	}
}
