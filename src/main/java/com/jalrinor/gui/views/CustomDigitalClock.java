/*
 * A text view that shows the time of a calendar passed to updateDate; it never ticks on its own,
 * so callers must call updateDate whenever the time should change.
 */
package com.jalrinor.gui.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows a time of day in the user's 12 or 24 hour format.
 */
public class CustomDigitalClock extends TextView {

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateDate(Calendar calendar) {
		// The time format is read from the context on each call.
		setText(DateFormat.getTimeFormat(getContext()).format(calendar.getTime()));
	}
}
