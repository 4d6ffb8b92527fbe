/*
 * Holds a report's schedule: one slot each for a daily, a weekly and a monthly event; an activity
 * window from activeFrom to activeTo; a repeat policy with its minute count; a maximum repeat
 * count; and day-of-week and week-of-month values. All three event slots can be set at once or
 * left null, and nothing here enforces that only one of them is used.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.io.Serializable;
import java.util.Date;

public class TriggerDefinitionAcDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Daily type event
	 */
	private DailyEventDTO dailyEvent;
	
	/**
	 * Weekly type event
	 */
	private WeeklyEventDTO weeklyEvent;
	
	/**
	 * Monthly type event
	 */
	private MonthlyEventDTO monthlyEvent;
	
	/**
	 * Valid start date of scheduler. After this date it can be fired
	 */
	private Date activeFrom;

	/**
	 * Valid end date of scheduler. After this date it cannot be fired
	 */
	
	private Date activeTo;
	
    /**
     * Repeat policy code
     */
	private int repeatPolicy;
	
	/**
	 * Paired with repeatPolicy. The int fields default to 0 when never set, so a 0 here cannot be
	 * told apart from an unset value.
	 */
	private int repeatPolicyMinutesCount;

	/**
	 * Maximum number of repetitions
	 */
	private int maxRepeatCount;
	
	/**
	 * These sit beside the monthly event's own weekday field, and nothing here keeps the two
	 * consistent.
	 */
	private int dayOfWeek;
	private int weekOfMonth;

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public int getWeekOfMonth() {
		return weekOfMonth;
	}

	public void setWeekOfMonth(int weekOfMonth) {
		this.weekOfMonth = weekOfMonth;
	}

	/**
	 * The Date is stored by reference, so later changes to the caller's object also move the
	 * activity window.
	 */
	public void setActiveFrom(Date activeFrom) {
		this.activeFrom = activeFrom;
	}

	public Date getActiveFrom() {
		return activeFrom;
	}

	public void setActiveTo(Date activeTo) {
		this.activeTo = activeTo;
	}

	public Date getActiveTo() {
		return activeTo;
	}

	public void setRepeatPolicy(int repeatPolicy) {
		this.repeatPolicy = repeatPolicy;
	}

	public int getRepeatPolicy() {
		return repeatPolicy;
	}

	public void setRepeatPolicyMinutesCount(int repeatPolicyMinutesCount) {
		this.repeatPolicyMinutesCount = repeatPolicyMinutesCount;
	}

	public int getRepeatPolicyMinutesCount() {
		return repeatPolicyMinutesCount;
	}

	public void setMaxRepeatCount(int maxRepeatCount) {
		this.maxRepeatCount = maxRepeatCount;
	}

	public int getMaxRepeatCount() {
		return maxRepeatCount;
	}

	public DailyEventDTO getDailyEvent() {
		return dailyEvent;
	}

	public void setDailyEvent(DailyEventDTO dailyEvent) {
		this.dailyEvent = dailyEvent;
	}

	public WeeklyEventDTO getWeeklyEvent() {
		return weeklyEvent;
	}

	public void setWeeklyEvent(WeeklyEventDTO weeklyEvent) {
		this.weeklyEvent = weeklyEvent;
	}

	public MonthlyEventDTO getMonthlyEvent() {
		return monthlyEvent;
	}

	public void setMonthlyEvent(MonthlyEventDTO monthlyEvent) {
		this.monthlyEvent = monthlyEvent;
	}
}
