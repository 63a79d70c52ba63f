/*
 * Checks how many days ahead the next alarm falls for a weekday bit mask, counted from the given
 * calendar day.
 */
package com.jalrinor.gui.alarm;

import static org.junit.Assert.assertEquals;

import com.jalrinor.media.RadioApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = RadioApplication.class)
public class AlarmSQLTableTest {

	@Test
	public void nextAlarmDayCountsFromTheGivenDay() {
		Calendar saturday = Calendar.getInstance();
		saturday.set(2026, Calendar.DECEMBER, 19);
		// Bit 0 is Monday and bit 5 is Saturday. On the Saturday the answer is 0 days, and on the
		// Sunday after it is 1 day, to Monday. An empty mask gives 0.
		int mondayAndSaturday = 1 | 1 << 5;

		assertEquals(0, new DaysOfWeek(mondayAndSaturday).getNextAlarm(saturday));
		saturday.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(1, new DaysOfWeek(mondayAndSaturday).getNextAlarm(saturday));
		assertEquals(0, new DaysOfWeek(0).getNextAlarm(saturday));
	}
}
