/*
 * On every resume it pushes its title, if it has one, to the activity and logs a screen view under
 * getAnalyticsId.
 */
package com.jalrinor.gui.material;

import android.content.Context;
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

	/**
	 * @return the title the activity shows, or null to keep the activity's
	 */
	public String getTitle(Context context) {
		// Subclasses may override either form; onResume calls this one.
		return getTitle();
	}

	public String getAnalyticsId() {
		// Defaults to the simple name of the runtime class.
		return getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();
		String title = getActivity() == null ? null : getTitle(getActivity());
		if (title != null && getActivity() != null) {
			getActivity().setTitle(title);
		}
		// Sent on every resume, so coming back to the screen counts as another view.
		AnalyticsManager.sendScreenView(getAnalyticsId());
	}
}
