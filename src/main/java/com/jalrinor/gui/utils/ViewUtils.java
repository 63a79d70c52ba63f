package com.jalrinor.gui.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.jalrinor.basic.utils.ApplicationUtils;

public class ViewUtils {

	/**
	 * Returns -1 for a view that is not shown. Otherwise returns the visible area as a percent of
	 * the full area, e.g. a 100x200 view with 100x50 visible gives 25.
	 */
	public static int getVisibleAreaPercent(View v) {
		int percent = -1;
		if (v.isShown()) {
			Rect r = new Rect();
			v.getGlobalVisibleRect(r);
			double sVisible = r.width() * r.height();
			double sTotal = v.getWidth() * v.getHeight();
			percent = (int) (100 * sVisible / sTotal);
		}
		return percent;
	}

	/**
	 * Returns 100 on releases before Jelly Bean MR2 and -1 for a view that is not shown. Only
	 * horizontal visibility against the right screen edge is measured.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings("deprecation")
	public static int getVisiblePercent(View v) {
		int result = 100;
		if (!ApplicationUtils.hasJellyBeanMR2()) {
			return result;
		}
		if (v.isShown()) {
			int[] location = new int[2];
			Rect offset = new Rect();
			v.getHitRect(offset);
			v.getLocationOnScreen(location);
			int viewX = location[0];
			int viewY = location[1];

			// returns window frame
			WindowManager wm = (WindowManager) v.getContext().getSystemService(
					Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			int screenWidth = size.x;
			int screenHeight = size.y;
			float visibleHorizontal = 0;

			// A view starting at or past the right edge of the display keeps visibleHorizontal at
			// 0.
			if ((screenWidth - viewX) > 0) {
				int measuredWidth = v.getMeasuredWidth();
				// Integer arithmetic truncates the percent and caps it at 100.
				visibleHorizontal = Math.min(
						100 * (screenWidth - viewX) / measuredWidth, 100);
			}

			// The result runs from 0 to 100. For example, screen width 1080, viewX 540 and width
			// 1080 give 50.
			result = (int) visibleHorizontal;
		} else {
			result = -1;
		}

		return result;
	}

	/**
	 * Determines if given points are inside view
	 * 
	 * @param v
	 *            - view to test against
	 * @param localX
	 *            - point x coordinate
	 * @param localY
	 *            - point y coordinate
	 * @param slop
	 *            - slop size
	 * @return true if point x, y is contained in view, including slop
	 */
	public static boolean pointInView(View v, float localX, float localY,
			float slop) {
		// The slop widens the bounds on every side. The lower bounds are inclusive and the upper
		// bounds exclusive.
		return localX >= -slop && localY >= -slop
				&& localX < ((v.getWidth()) + slop)
				&& localY < ((v.getHeight()) + slop);
	}

}
