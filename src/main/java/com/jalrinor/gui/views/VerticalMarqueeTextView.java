/*
 * Scrolls a text view up by one pixel per step through a runnable that reposts itself every
 * STEP_MILLIS; attaching to a window starts it, and detaching or pausing removes any queued step.
 */
package com.jalrinor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that scrolls up through its lines while it is longer than the view, until paused.
 */
public class VerticalMarqueeTextView extends TextView {

	private static final int STEP_MILLIS = 60;
	private boolean paused;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			// range is how far the lines overflow the padded content area; for example 10 lines of
			// 20 px in 150 px of content gives 50.
			int range = getLineCount() * getLineHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
			// When the text fits, the runnable stops reposting itself; only resumeMarquee queues
			// it again.
			if (!paused && range > 0) {
				// Past the last pixel of range the text jumps back to the top.
				scrollTo(0, getScrollY() >= range ? 0 : getScrollY() + 1);
				postDelayed(this, STEP_MILLIS);
			}
		}
	};

	public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resumeMarquee();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(step);
		super.onDetachedFromWindow();
	}

	public void pauseMarquee() {
		paused = true;
		removeCallbacks(step);
	}

	public void resumeMarquee() {
		paused = false;
		// Removing first keeps at most one step queued, so repeated resumes don't speed up the
		// scrolling.
		removeCallbacks(step);
		postDelayed(step, STEP_MILLIS);
	}
}
