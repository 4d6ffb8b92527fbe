package com.brireria.eadministratorconsole.core.dto;

public class CyclicEventDTO extends EventDTO {
	private static final long serialVersionUID = 1L;
}
