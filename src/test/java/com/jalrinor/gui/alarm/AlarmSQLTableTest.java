package com.jalrinor.gui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	public void alarmsAreAddedUpdatedListedAndDeleted() throws Exception {
		AlarmSQLDataSource dataSource = new AlarmSQLDataSource(RuntimeEnvironment.getApplication());
		dataSource.open();
		AlarmSQLTable table = dataSource.getAlarmTable();
		AlarmEntity alarm = new AlarmEntity();
		alarm.setHour(7);
		alarm.setDaysOfWeek(127);
		alarm.setStationID(11L);
		table.addData(alarm);
		table.addData(new AlarmEntity());

		assertEquals(2, table.getAllActiveData().size());
		assertTrue(table.getDatasByValue("enabled", true).isEmpty());

		alarm.setEnabled(true);
		alarm.setMinutes(30);
		table.updateData(alarm);
		AlarmEntity enabled = table.getDatasByValue("enabled", true).get(0);
		assertEquals(alarm.getGid(), enabled.getGid());
		assertEquals(30, (int) table.getDataByGID(alarm.getGid()).getMinutes());

		table.removeData(alarm);
		assertEquals(1, table.getAllActiveData().size());
		dataSource.close();
	}

	@Test
	public void nextAlarmDayCountsFromTheGivenDay() {
		Calendar saturday = Calendar.getInstance();
		saturday.set(2026, Calendar.DECEMBER, 19);
		int mondayAndSaturday = 1 | 1 << 5;

		assertEquals(0, new DaysOfWeek(mondayAndSaturday).getNextAlarm(saturday));
		saturday.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(1, new DaysOfWeek(mondayAndSaturday).getNextAlarm(saturday));
		assertEquals(0, new DaysOfWeek(0).getNextAlarm(saturday));
	}
}
