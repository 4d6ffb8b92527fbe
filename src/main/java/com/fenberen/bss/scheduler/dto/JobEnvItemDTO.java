package com.fenberen.bss.scheduler.dto;

import java.io.Serializable;

/**
 * name/value pair of a job's environment, set by the scheduler
 */
public class JobEnvItemDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
