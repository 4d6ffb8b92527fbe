/*
 * Holds an integer error code and a text detail as one serializable value, set at construction and
 * changeable later through the setters.
 */
package com.brireria.common.dto;

import java.io.Serializable;

public class ErrorDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	private int 	error_codes;
	private String 	details;
	
	/**
	 * No no-argument constructor exists, so both values must be given when the object is created.
	 */
	public ErrorDTO(int error_codes, String details) {
		super();
		this.error_codes = error_codes;
		this.details = details;
	}
	public int getError_code() {
		return error_codes;
	}
	public void setError_code(int error_codes) {
		this.error_codes = error_codes;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
}
