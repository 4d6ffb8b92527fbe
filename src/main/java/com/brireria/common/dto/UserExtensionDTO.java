package com.brireria.common.dto;

import java.io.Serializable;

public class UserExtensionDTO implements Serializable{
	private static final long serialVersionUID = 1L;
}
