/*
 * Bundles the data for a statistics view: a collection of report definitions, a list of report
 * formats whose element type is not fixed, and a collection of report logs.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class StatisticsDTO implements Serializable{

	private static final long serialVersionUID = -4760449674572495244L;

	private Collection<ReportDefinitionDTO> reportDefinitions;
	/**
	 * The element type is Object, so readers must check and cast each entry according to what was
	 * put there.
	 */
	private List<Object> reportsFormates;
	private Collection<ReportLogDTO> reportsLogs;

	public List<Object> getReportsFormates() {
		return reportsFormates;
	}

	public void setReportsFormates(List<Object> reportsFormates) {
		this.reportsFormates = reportsFormates;
	}

	public Collection<ReportLogDTO> getReportsLogs() {
		return reportsLogs;
	}

	public void setReportsLogs(Collection<ReportLogDTO> reportsLogs) {
		this.reportsLogs = reportsLogs;
	}

	public Collection<ReportDefinitionDTO> getReportDefinitions() {
		return reportDefinitions;
	}

	public void setReportDefinitions(Collection<ReportDefinitionDTO> reportDefinitions) {
		this.reportDefinitions = reportDefinitions;
	}
}
