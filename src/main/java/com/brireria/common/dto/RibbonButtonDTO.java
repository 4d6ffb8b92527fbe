/*
 * Holds one button's id, name, integer color, URL and description as a serializable bean, exposed
 * through plain getters and setters with no checks.
 */
package com.brireria.common.dto;

import java.io.Serializable;

public class RibbonButtonDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private long 	button_id;
	private String 	button_name;
	/**
	 * The color is a primitive int, so it reads 0 when never set, while the string fields read
	 * null.
	 */
	private int  	button_color;
	private String 	button_url;
	private String 	button_desc;
	
	public long getButton_id() {
		return button_id;
	}
	public void setButton_id(long button_id) {
		this.button_id = button_id;
	}
	public String getButton_name() {
		return button_name;
	}
	public void setButton_name(String button_name) {
		this.button_name = button_name;
	}
	public int getButton_color() {
		return button_color;
	}
	public void setButton_color(int button_color) {
		this.button_color = button_color;
	}
	public String getButton_url() {
		return button_url;
	}
	public void setButton_url(String button_url) {
		this.button_url = button_url;
	}
	public String getButton_desc() {
		return button_desc;
	}
	public void setButton_desc(String button_desc) {
		this.button_desc = button_desc;
	}
	
}
