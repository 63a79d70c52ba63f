/*
 * Derives a more or less transparent copy of an ARGB colour.
 */
package com.jalrinor.gui.utils;

import android.graphics.Color;

public class ColorUtils {

	/**
	 * @return the colour with its alpha scaled by the factor
	 */
	public static int adjustAlpha(int color, float factor) {
		// Example: alpha 200 with factor 0.5 rounds to 100.
		return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
	}
}
