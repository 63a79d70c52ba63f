/*
 * Builds the about screen by inflating its layout and filling the header text view with a resource
 * format string, into which the application's label from the package manager is substituted. The
 * title and analytics id are fixed values returned for the parent fragment class.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.gui.material.MaterialFragment;

public class AboutFragment extends MaterialFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_about, container, false);
		TextView aboutHeader = layout.findViewById(R.id.fragment_about_textview_header);
		Resources res = getResources();
		Context context = getActivity();
		CharSequence applicationName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		// The about_header resource needs one format placeholder such as %s to receive the label;
		// with none, String.format ignores the extra argument and the label is dropped.
		String text = String.format(res.getString(R.string.about_header), applicationName);
		aboutHeader.setText(text);

		return layout;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.about_title);
	}


	@Override
	public String getAnalyticsId() {
		return "About";
	}


}
