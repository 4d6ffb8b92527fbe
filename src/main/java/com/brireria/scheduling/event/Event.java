package com.brireria.scheduling.event;

import java.io.Serializable;

public class Event {

	public static class Time implements Serializable {
		private static final long serialVersionUID = 1L;
	}
}
