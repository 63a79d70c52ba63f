/*
 * Both helpers split a colour into channels with android.graphics.Color and rebuild it.
 */
package com.jalrinor.gui.material.util;

import android.graphics.Color;

/**
 * Colour helpers for the material screens.
 */
public class UIUtils {

	private static final float SESSION_BG_COLOR_SCALE_FACTOR = 0.75f;

	/**
	 * @return the colour darkened for use as a background behind white text
	 */
	public static int scaleColorToDefaultBG(int color) {
		// Each colour channel is multiplied by 0.75 and truncated while alpha is kept, so red 255
		// becomes 191 and green 128 becomes 96.
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * SESSION_BG_COLOR_SCALE_FACTOR),
				(int) (Color.green(color) * SESSION_BG_COLOR_SCALE_FACTOR),
				(int) (Color.blue(color) * SESSION_BG_COLOR_SCALE_FACTOR));
	}

	/**
	 * @return the colour with the given alpha, from 0 to 1
	 */
	public static int setColorAlpha(int color, float alpha) {
		// The alpha is truncated, so 0.5 gives 127.
		return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}
}
