/*
 * Scrolls horizontally while moving the home-screen wallpaper in step with the scroll position,
 * and opens the system wallpaper picker on long press. Every scroll change reaches moveWallpaper
 * through onScrollChanged, which turns the current scroll position into a 0 to 1 horizontal offset
 * and passes it to WallpaperManager with the window token of the hosting activity.
 */
package com.jalrinor.gui.views;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalrinor.basic.utils.LogHelper;

public class HorizontalWallpaperScrollView extends HorizontalScrollView {

	private static final String TAG = LogHelper
			.makeLogTag(HorizontalWallpaperScrollView.class);

	public HorizontalWallpaperScrollView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HorizontalWallpaperScrollView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalWallpaperScrollView(final Context context) {
		super(context);
		init();
	}

	/**
	 * All three constructors call this, so the long-press behaviour holds however the view is
	 * created.
	 */
	private void init() {
		setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
				getContext().startActivity(
						Intent.createChooser(intent, "Select Wallpaper"));
				// Returning true marks the long click as consumed.
				return true;
			}
		});
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
			final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		moveWallpaper();
	}

	protected void moveWallpaper() {
		final WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getContext());
		// Needs a child at index 0. This is the scrollable range: content width less viewport width.
		final int scrollRange = Math.max(1, getChildAt(0).getWidth() - getWidth());
		// For example, scrollX 540, view 1080 and child 2160 give 540/1080 = 0.5; the right end
		// gives 1. The y offset is fixed at 0.5.
		final float xOffset = (float) getScrollX() / scrollRange;
		try {
			// The context must be an Activity to reach its window token; otherwise the cast fails
			// and, like any error from setting offsets, is only logged, leaving the wallpaper
			// where it was.
			final IBinder windowToken = ((Activity) getContext()).getWindow()
					.getDecorView().getRootView().getWindowToken();
			myWallpaperManager.setWallpaperOffsets(windowToken, xOffset, 0.5f);
		} catch (Throwable exc) {
			Log.e(TAG, exc.getMessage(), exc);
		}
	}

}
