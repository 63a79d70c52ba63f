/*
 * A mutable record of one alarm, with plain getters and setters over boxed fields. The numeric and
 * flag fields start at 0 or false, while gid, alarmid, message and alert stay null until set.
 */
package com.jalrinor.gui.alarm;

import com.jalrinor.basic.network.entity.AbstractEntity;

/**
 * An alarm: its time, the days it repeats on (see {@link DaysOfWeek}) and the station it wakes.
 */
public class AlarmEntity extends AbstractEntity {

	/**
	 * Stored as Integer, although setGid takes a Long.
	 */
	private Integer gid;
	private Long alarmid;
	private Integer hour = 0;
	private Integer minutes = 0;
	/**
	 * The bit code that DaysOfWeek reads; 0 means the alarm does not repeat.
	 */
	private Integer daysOfWeek = 0;
	private Long alarmTime = 0L;
	private Boolean enabled = false;
	private Boolean vibrate = false;
	private Boolean repeat = false;
	private String message;
	private String alert;
	private Long stationID = 0L;

	public Integer getGid() {
		return gid;
	}

	public void setGid(Long gid) {
		// Narrows with intValue, so a value beyond int range wraps: 4294967297L becomes 1. A null
		// id stays null.
		this.gid = gid == null ? null : gid.intValue();
	}

	public Long getAlarmid() {
		return alarmid;
	}

	public void setAlarmid(Long alarmid) {
		this.alarmid = alarmid;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer hour) {
		this.hour = hour;
	}

	public Integer getMinutes() {
		return minutes;
	}

	public void setMinutes(Integer minutes) {
		this.minutes = minutes;
	}

	public Integer getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(Integer daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public Long getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(Long alarmTime) {
		this.alarmTime = alarmTime;
	}

	/**
	 * Returns the boxed value, so after setEnabled(null) unboxing it into a boolean throws
	 * NullPointerException; isVibrate and isRepeat behave the same way.
	 */
	public Boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(Boolean vibrate) {
		this.vibrate = vibrate;
	}

	public Boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(Boolean repeat) {
		this.repeat = repeat;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public Long getStationID() {
		return stationID;
	}

	public void setStationID(Long stationID) {
		this.stationID = stationID;
	}
}
