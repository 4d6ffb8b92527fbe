/*
 * Describes a ribbon as a serializable bean: its id, name and description, a collection of button
 * beans, a flag, a color string, logo bytes and an integer logo type. Every value is stored and
 * returned exactly as given.
 */
package com.brireria.common.dto;

import java.io.Serializable;
import java.util.Collection;

public class RibbonDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private long 	ribbon_id;
	private String 	ribbon_name;
	private String  ribbon_desc;
	/**
	 * The collection is held by reference, so adding buttons to the returned collection changes
	 * this ribbon. It stays null until set.
	 */
	private Collection<RibbonButtonDTO> ribbon_button;
	/**
	 * Boolean and Integer wrappers can be null, so unboxing getAcc_button or getLogoType into a
	 * primitive throws NullPointerException when the value was never set.
	 */
	private Boolean acc_button;
	private String applicationColor;
	/**
	 * The logo array is returned by reference, so writing into it changes the bytes this ribbon
	 * holds.
	 */
	private byte[] applicationLogo;
	private Integer logoType;
	
	
	
	public Boolean getAcc_button() {
		return acc_button;
	}
	public void setAcc_button(Boolean acc_button) {
		this.acc_button = acc_button;
	}
	public long getRibbon_id() {
		return ribbon_id;
	}
	public void setRibbon_id(long ribbon_id) {
		this.ribbon_id = ribbon_id;
	}
	public String getRibbon_name() {
		return ribbon_name;
	}
	public void setRibbon_name(String ribbon_name) {
		this.ribbon_name = ribbon_name;
	}
	public Collection<RibbonButtonDTO> getRibbon_button() {
		return ribbon_button;
	}
	public void setRibbon_button(Collection<RibbonButtonDTO> ribbon_button) {
		this.ribbon_button = ribbon_button;
	}
	public String getRibbon_desc() {
		return ribbon_desc;
	}
	public void setRibbon_desc(String ribbon_desc) {
		this.ribbon_desc = ribbon_desc;
	}
	public String getApplicationColor() {
		return applicationColor;
	}
	public void setApplicationColor(String applicationColor) {
		this.applicationColor = applicationColor;
	}
	public byte[] getApplicationLogo() {
		return applicationLogo;
	}
	public void setApplicationLogo(byte[] applicationLogo) {
		this.applicationLogo = applicationLogo;
	}
	public Integer getLogoType() {
		return logoType;
	}
	public void setLogoType(Integer logoType) {
		this.logoType = logoType;
	}
}
