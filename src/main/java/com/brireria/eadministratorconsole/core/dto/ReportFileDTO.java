/*
 * Records one generated report output: the report it belongs to, its format and extension, when
 * generation started and completed, how and by whom it was started, its status and any error text.
 * It carries both a reportId and a full reportDefinition, and nothing here keeps the two
 * consistent. The definition's reportFiles array can also point back at this object.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * DTO for report files.
 */
public class ReportFileDTO implements Serializable {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	private Long id;
	
	private Long reportId;

	/**
	 * fileType holds the format as an enum while fileExt holds the extension as free text, so the
	 * two can disagree.
	 */
	private OutputFormatEnum fileType;

	private String fileExt;
	
	private Date startedOn;
	
	/**
	 * java.util.Date is mutable and is stored by reference, so changing a passed Date afterwards
	 * also changes this record.
	 */
	private Date completedOn;

	private String reportFileName;
	
	private String initiationType;
	
	private String initiatedBy;
	
	private ReportDefinitionDTO reportDefinition;
	
	private ReportStatusEnum status;
	
	/**
	 * The failure is kept as a String rather than as a Throwable, so only its text survives
	 * serialization.
	 */
	private String exception;
	
	private String userSessionId;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	public Long getReportId() {
		return this.reportId;
	}

	public void setFileType(OutputFormatEnum fileType) {
		this.fileType = fileType;
	}

	public OutputFormatEnum getFileType() {
		return this.fileType;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public String getFileExt() {
		return this.fileExt;
	}

	public void setStartedOn(Date startedOn) {
		this.startedOn = startedOn;
	}

	public Date getStartedOn() {
		return this.startedOn;
	}

	public void setCompletedOn(Date completedOn) {
		this.completedOn = completedOn;
	}

	public Date getCompletedOn() {
		return this.completedOn;
	}

	public void setReportFileName(String reportFileName) {
		this.reportFileName = reportFileName;
	}

	public String getReportFileName() {
		return this.reportFileName;
	}

	public void setInitiationType(String initiationType) {
		this.initiationType = initiationType;
	}

	public String getInitiationType() {
		return this.initiationType;
	}

	public void setInitiatedBy(String initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public String getInitiatedBy() {
		return this.initiatedBy;
	}
	
	public ReportDefinitionDTO getReportDefinition() {
		return this.reportDefinition;
	}

	public void setReportDefinition(ReportDefinitionDTO reportDefinition) {
		this.reportDefinition = reportDefinition;
	}

	public ReportStatusEnum getStatus() {
		return this.status;
	}

	public void setStatus(ReportStatusEnum status) {
		this.status = status;
	}

	public String getException() {
		return this.exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public String getUserSessionId() {
		return this.userSessionId;
	}

	public void setUserSessionId(String userSessionId) {
		this.userSessionId = userSessionId;
	}
	
}
