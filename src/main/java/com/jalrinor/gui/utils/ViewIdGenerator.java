/*
 * Hands out unique view ids through the platform's own generator.
 */
package com.jalrinor.gui.utils;

import android.view.View;

public class ViewIdGenerator {

	public static int generateViewId() {
		return View.generateViewId();
	}
}
