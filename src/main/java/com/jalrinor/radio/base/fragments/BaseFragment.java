/*
 * Shared base for the station fragments: once the parent has saved instance state, it sets the
 * user-visible hint back to true.
 */
package com.jalrinor.radio.base.fragments;

import android.os.Bundle;

import com.jalrinor.gui.material.MaterialFragment;

public class BaseFragment extends MaterialFragment {

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
}
