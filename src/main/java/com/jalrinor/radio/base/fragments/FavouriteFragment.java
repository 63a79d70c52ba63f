/*
 * Lists the user's favourite stations instead of charts. initDataset gets the radio remote service
 * from InjectionRegistry, sorts a copy of its favourites with StationComparator and stores the
 * result in the mDataset array. It keeps ChartsFragment's other behaviour but has its own title
 * and analytics id.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Context;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radio.base.util.StationComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FavouriteFragment extends ChartsFragment {

	@Override
	protected void initDataset(String query) {
		Context context = getContext();
		// With no context, for example before the fragment is attached, nothing happens and
		// mDataset keeps its previous value; the query argument is not used.
		if (context != null) {
			InjectionRegistry registry = InjectionRegistry.get();
			RadioRemoteService radioRemoteService = (RadioRemoteService) registry.getInstance(IRadioRemoteService.class, getContext());

			Collection<Station> result = radioRemoteService.getFavourites();
			// Copied into a list because the service returns a plain Collection, and
			// Collections.sort needs a List.
			List<Station> allActiveData = new ArrayList<>(result);
			Collections.sort(allActiveData, new StationComparator());
			mDataset = allActiveData.toArray(new Station[allActiveData.size()]);

		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navdrawer_item_favourites);
	}

	@Override
	public String getAnalyticsId() {
		return getString(R.string.analytics_screen_favourite);
	}
}
