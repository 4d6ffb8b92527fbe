/*
 * Lists the states a report file can be in: queued, running, completed or failed.
 */
package com.brireria.eadministratorconsole.core.dto;

public enum ReportStatusEnum {
	QUEUED, RUNNING, COMPLETED, FAILED
}
