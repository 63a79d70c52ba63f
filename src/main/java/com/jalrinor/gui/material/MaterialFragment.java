package com.jalrinor.gui.material;

import android.support.v4.app.Fragment;

import com.jalrinor.gui.analytics.AnalyticsManager;

/**
 * A screen of a MaterialActivity: when it shows, its title goes to the activity and its analytics
 * id is reported as a screen view.
 */
public class MaterialFragment extends Fragment {

	/**
	 * @return the title the activity shows, or null to keep the activity's
	 */
	protected String getTitle() {
		return null;
	}

	public String getAnalyticsId() {
		return getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();
		String title = getTitle();
		if (title != null && getActivity() != null) {
			getActivity().setTitle(title);
		}
		AnalyticsManager.sendScreenView(getAnalyticsId());
	}
}
