/*
 * Builds a new WebView each time the fragment's view is created and loads the subclass's page URL
 * into it.
 */
package com.jalrinor.media.radio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Facebook page that the subclass names in a WebView; its links open in the same view.
 */
public abstract class AbstractFacebookFragment extends Fragment {

	protected abstract String getFacebookURL();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// Without a client, clicked links would be handed to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getFacebookURL());
		return webView;
	}
}
