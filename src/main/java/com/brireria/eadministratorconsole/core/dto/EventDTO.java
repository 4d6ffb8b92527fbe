/*
 * Holds the start time, end time and free-text description of a scheduled event as a serializable
 * bean. The fields are protected, so subclasses may read them directly without the getters.
 */
package com.brireria.eadministratorconsole.core.dto;

import com.brireria.scheduling.event.Event.Time;

import java.io.Serializable;

public class EventDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Time is the nested type from the scheduling library's Event class, so serializing this
	 * object needs that type to be serializable too.
	 */
	protected Time startTime;
	protected Time endTime;
	protected String description;

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}

	public Time getEndTime() {
		return endTime;
	}

	public void setEndTime(Time endTime) {
		this.endTime = endTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
