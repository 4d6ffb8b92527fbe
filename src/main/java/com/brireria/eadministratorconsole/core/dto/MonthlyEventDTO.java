/*
 * Describes a monthly repeat on top of the inherited cyclic event fields: an interval in months, a
 * day of the month, a weekday and an every flag. Nothing here checks ranges or which of these
 * fields go together.
 */
package com.brireria.eadministratorconsole.core.dto;

public class MonthlyEventDTO extends CyclicEventDTO{
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are primitive ints, so an interval, day or weekday that was never set reads as 0
	 * rather than as absent.
	 */
	private int monthInterval;
	private int dayOfMonth;
	private boolean every;
	private int weekday;
	
	public int getMonthInterval() {
		return monthInterval;
	}
	public void setMonthInterval(int monthInterval) {
		this.monthInterval = monthInterval;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}
	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}
	public boolean getEvery() {
		return every;
	}
	public void setEvery(boolean every) {
		this.every = every;
	}
	public int getWeekday() {
		return weekday;
	}
	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}
}
