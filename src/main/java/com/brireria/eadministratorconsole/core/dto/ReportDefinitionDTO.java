/*
 * Gathers everything that defines one report: name, description and retention; flags for
 * scheduling and parameters; the database connection details; the parameter set; the trigger
 * schedule; delivery options; and the template it is based on. Its generated outputs are held as
 * an array of ReportFileDTO, and each of those can point back here, so the two form a cycle in the
 * object graph. Every field is plain state with a direct getter and setter, and nothing here
 * validates values or fills in defaults.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.io.Serializable;
import java.util.Set;

public class ReportDefinitionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	
	private String name;

	private String description;

	/**
	 * Boxed, so null is possible alongside any integer value.
	 */
	private Integer retention;

	/**
	 * has_schedule and has_params are boxed flags that may be null, and they are set independently
	 * of whether trigger or parameters are actually filled.
	 */
	private Boolean has_schedule;

	private Boolean has_params;

	/**
	 * The array is stored and returned by reference, so a caller that changes its elements changes
	 * this definition's state.
	 */
	private ReportFileDTO[] reportFiles;

	private String conn_string;

	private String conn_db_type;

	private String conn_db_user;

	private String conn_db_pass;

	/**
	 * The port is a String, while the timeout below is a primitive int that reads as 0 when it was
	 * never set.
	 */
	private String conn_db_port;

	private int conn_db_timeout;
	
	private String conn_name;

	private Set<ReportParameterDTO> parameters;
	
	private Boolean send_as_attachment;
	
	/**
	 * The receivers group is referenced by a Long id rather than by an object.
	 */
	private Long receivers_group;
	
	/**
	 * Id of a connection registry entry, kept apart from the inline conn_* fields; nothing here
	 * keeps the two in sync.
	 */
	private Long loadedConnectionRegistryId;
	
	/**
	 * Trigger and reportTemplate are whole nested objects, so serializing a definition also
	 * serializes them and everything they reach, including the template's own set of definitions.
	 */
	private TriggerDefinitionAcDTO trigger;
	
	private ReportTemplateDTO reportTemplate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getRetention() {
		return retention;
	}

	public void setRetention(Integer retention) {
		this.retention = retention;
	}

	public Boolean getHas_schedule() {
		return has_schedule;
	}

	public void setHas_schedule(Boolean has_schedule) {
		this.has_schedule = has_schedule;
	}

	public Boolean getHas_params() {
		return has_params;
	}

	public void setHas_params(Boolean has_params) {
		this.has_params = has_params;
	}

	public ReportFileDTO[] getReportFiles() {
		return this.reportFiles;
	}

	public void setReportFiles(ReportFileDTO[] reportFiles) {
		this.reportFiles = reportFiles;
	}

	public String getConn_string() {
		return conn_string;
	}

	public void setConn_string(String conn_string) {
		this.conn_string = conn_string;
	}

	public String getConn_db_type() {
		return conn_db_type;
	}

	public void setConn_db_type(String conn_db_type) {
		this.conn_db_type = conn_db_type;
	}

	public String getConn_db_user() {
		return conn_db_user;
	}

	public void setConn_db_user(String conn_db_user) {
		this.conn_db_user = conn_db_user;
	}

	public String getConn_db_pass() {
		return conn_db_pass;
	}

	public void setConn_db_pass(String conn_db_pass) {
		this.conn_db_pass = conn_db_pass;
	}

	public String getConn_db_port() {
		return this.conn_db_port;
	}

	public void setConn_db_port(String conn_db_port) {
		this.conn_db_port = conn_db_port;
	}

	public int getConn_db_timeout() {
		return conn_db_timeout;
	}

	public void setConn_db_timeout(int conn_db_timeout) {
		this.conn_db_timeout = conn_db_timeout;
	}

	public Set<ReportParameterDTO> getParameters() {
		return parameters;
	}

	public void setParameters(Set<ReportParameterDTO> parameters) {
		this.parameters = parameters;
	}

	public TriggerDefinitionAcDTO getTrigger() {
		return trigger;
	}

	public void setTrigger(TriggerDefinitionAcDTO trigger) {
		this.trigger = trigger;
	}

	public void setSend_as_attachment(Boolean send_as_attachment) {
		this.send_as_attachment = send_as_attachment;
	}

	public Boolean getSend_as_attachment() {
		return send_as_attachment;
	}

	public void setReceivers_group(Long receivers_group) {
		this.receivers_group = receivers_group;
	}

	public Long getReceivers_group() {
		return receivers_group;
	}

	public ReportTemplateDTO getReportTemplate() {
		return reportTemplate;
	}

	public void setReportTemplate(ReportTemplateDTO reportTemplate) {
		this.reportTemplate = reportTemplate;
	}

	public String getConn_name() {
		return conn_name;
	}

	public void setConn_name(String conn_name) {
		this.conn_name = conn_name;
	}

	public Long getLoadedConnectionRegistryId() {
		return loadedConnectionRegistryId;
	}

	public void setLoadedConnectionRegistryId(Long loadedConnectionRegistryId) {
		this.loadedConnectionRegistryId = loadedConnectionRegistryId;
	}
}
