/*
 * Text view that shows a fixed AdChoices label for an Audience Network ad.
 */
package com.jalrinor.mediation.adapter.widget;

import android.content.Context;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * The AdChoices mark an Audience Network ad carries.
 */
public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd nativeAd) {
		super(context);
		setText("AdChoices");
		// The single-argument setTextSize uses sp units.
		setTextSize(10);
	}
}
