/*
 * Builds a Glide request for a URL, cropped to fill or fitted whole. It either returns the request
 * for the caller to finish or sends it straight into a view.
 */
package com.jalrinor.gui.material.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class GlideImageLoader {

	private final Context context;

	public GlideImageLoader(Context context) {
		this.context = context;
	}

	public DrawableRequestBuilder<String> beginImageLoad(String url, Object thumbnail, boolean crop) {
		DrawableRequestBuilder<String> request = Glide.with(context).load(url);
		// centerCrop fills the view and cuts off the overflow; fitCenter shows the whole image
		// inside the view.
		return crop ? request.centerCrop() : request.fitCenter();
	}

	public void loadImage(String url, ImageView imageView, boolean crop) {
		beginImageLoad(url, null, crop).into(imageView);
	}
}
