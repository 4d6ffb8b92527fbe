/*
 * Describes a report template: its name, description, output format, template and mediator file
 * names, the category it belongs to, its subreports and the report definitions built from it. It
 * sits between ReportCategoryDTO and ReportDefinitionDTO, and both of those links run both ways in
 * the object graph, because categories hold templates and definitions hold their template.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.util.Set;

public class ReportTemplateDTO extends BaseModelDTO {
	private static final long serialVersionUID = 1L;
	
	private String templateName;
	private String description;
	/**
	 * A template has one output format; each ReportFileDTO carries its own fileType, and nothing
	 * here ties that value to this one.
	 */
	private OutputFormatEnum outputFormat;
	
	/**
	 * Files are referenced only by String name or path; their contents are not held here.
	 */
	private String templateFile;
	private String mediatorFile;
	private ReportCategoryDTO category;
	
	private Set<SubreportDTO> subreports;
	private Set<ReportDefinitionDTO> definitions;
	
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public OutputFormatEnum getOutputFormat() {
		return outputFormat;
	}
	public void setOutputFormat(OutputFormatEnum outputFormat) {
		this.outputFormat = outputFormat;
	}
	public ReportCategoryDTO getCategory() {
		return category;
	}
	public void setCategory(ReportCategoryDTO category) {
		this.category = category;
	}
	public String getTemplateFile() {
		return templateFile;
	}
	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}
	public String getMediatorFile() {
		return mediatorFile;
	}
	public void setMediatorFile(String mediatorFile) {
		this.mediatorFile = mediatorFile;
	}
	public Set<SubreportDTO> getSubreports() {
		return subreports;
	}
	public void setSubreports(Set<SubreportDTO> subreports) {
		this.subreports = subreports;
	}
	public Set<ReportDefinitionDTO> getDefinitions() {
		return definitions;
	}
	public void setDefinitions(Set<ReportDefinitionDTO> definitions) {
		this.definitions = definitions;
	}
}
