/*
 * Points the inherited social feed page at a fixed mobile profile feed address, which the parent
 * class loads.
 */
package com.jalrinor.radio.base.fragments;

import com.jalrinor.media.radio.fragment.AbstractFacebookFragment;

public class FacebookFragment extends AbstractFacebookFragment {

	@Override
	protected String getFacebookURL() {
		return "https://m.facebook.com/profile.php?v=feed&id=100000000000000&refid=17";
	}
}
