package com.brireria.eadministratorconsole.core.dto;

public class WeeklyEventDTO extends CyclicEventDTO {
	private static final long serialVersionUID = 1L;
}
