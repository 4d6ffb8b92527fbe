/*
 * Models one node in a tree of report categories. Each category points to its parent and holds
 * sets of child categories, report templates and user-group links, and templates and user-group
 * links point back to their category. Java serialization follows these cycles by object identity,
 * but code that walks both parent and children has to track the nodes it has already visited.
 */
package com.brireria.eadministratorconsole.core.dto;

import java.util.Set;

public class ReportCategoryDTO extends BaseModelDTO {
	private static final long serialVersionUID = 1L;
	
	private String name;
	private ReportCategoryDTO parent; 
	private Set<ReportCategoryDTO> children;
	private Set<ReportTemplateDTO> templates;
	private Set<ReportCategoryUserGroupDTO> userGroups;
	/**
	 * Boxed Boolean, so it can be null as well as true or false, and callers that unbox it must
	 * handle null.
	 */
	private Boolean inheritUserGroups;
	/**
	 * Stored exactly as given; nothing here derives it from the parent chain or keeps it in step
	 * with the parent's path.
	 */
	private String path;
	
	
	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ReportCategoryDTO getParent() {
		return parent;
	}
	public void setParent(ReportCategoryDTO parent) {
		this.parent = parent;
	}
	public Set<ReportCategoryDTO> getChildren() {
		return children;
	}
	public void setChildren(Set<ReportCategoryDTO> children) {
		this.children = children;
	}
	public Set<ReportTemplateDTO> getTemplates() {
		return templates;
	}
	public void setTemplates(Set<ReportTemplateDTO> templates) {
		this.templates = templates;
	}
	public Set<ReportCategoryUserGroupDTO> getUserGroups() {
		return userGroups;
	}
	public void setUserGroups(Set<ReportCategoryUserGroupDTO> userGroups) {
		this.userGroups = userGroups;
	}
	public Boolean getInheritUserGroups() {
		return inheritUserGroups;
	}
	public void setInheritUserGroups(Boolean inheritUserGroups) {
		this.inheritUserGroups = inheritUserGroups;
	} 
	
}
