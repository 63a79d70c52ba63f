/*
 * Holds an alarm's repeat bits and counts how many days ahead the next repeat falls.
 */
package com.jalrinor.gui.alarm;

import java.util.Calendar;

/**
 * The days an alarm repeats on, coded as bits: bit 0 is Monday, bit 6 Sunday.
 */
public class DaysOfWeek {

	private final int days;

	public DaysOfWeek(int days) {
		this.days = days;
	}

	public int getCoded() {
		return days;
	}

	public boolean isRepeatSet() {
		return days != 0;
	}

	/**
	 * @return the days from the given date to the next day the alarm repeats on: 0 when it repeats
	 *         on that date or not at all
	 */
	public int getNextAlarm(Calendar c) {
		if (days == 0) {
			return 0;
		}
		// Maps Calendar's Sunday (1) to 6 and Monday (2) to 0. For example, Wednesday gives 2;
		// with only Monday set, bits 2 to 6 are clear and bit 0 matches after 5 steps, so the
		// method returns 5.
		int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		int dayCount = 0;
		while ((days & (1 << ((today + dayCount) % 7))) == 0) {
			dayCount++;
		}
		return dayCount;
	}
}
