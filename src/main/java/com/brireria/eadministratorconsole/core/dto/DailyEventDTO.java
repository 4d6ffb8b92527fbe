/*
 * Carries one setting for a daily repeat, the number of days between runs, on top of the cyclic
 * event fields it inherits from CyclicEventDTO.
 */
package com.brireria.eadministratorconsole.core.dto;

public class DailyEventDTO extends CyclicEventDTO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Number of days between invocations
	 */
	public int dayInterval;

	public int getDayInterval() {
		return dayInterval;
	}

	public void setDayInterval(int dayInterval) {
		this.dayInterval = dayInterval;
	}
}
