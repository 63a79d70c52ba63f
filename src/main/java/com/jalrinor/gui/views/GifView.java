/*
 * Decodes a GIF resource into a Movie and redraws the view every frame, choosing the frame from
 * the time elapsed since the first draw, wrapped to the loop length.
 */
package com.jalrinor.gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

/**
 * Plays an animated GIF resource, centred, in a loop.
 */
public class GifView extends View {

	private Movie movie;
	private int duration = 1000;
	private long start;

	public GifView(Context context) {
		super(context);
		// Movie draws only on a software canvas, so hardware acceleration is turned off for this
		// view.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setAnimatedDrawable(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		invalidate();
	}

	/**
	 * @param duration
	 *          - the loop's length in milliseconds when the GIF names none
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// A start of 0 means nothing has been drawn yet, so the first frame sets the clock and the
		// loop begins at time 0.
		if (start == 0) {
			start = now;
		}
		// A GIF reporting zero duration uses the fallback; for example 2500 ms elapsed with length
		// 1000 shows time 500.
		int length = movie.duration() > 0 ? movie.duration() : duration;
		movie.setTime((int) ((now - start) % length));
		movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
		// Invalidating from onDraw schedules the next frame, so the view keeps animating while it
		// is drawn.
		invalidate();
	}
}
