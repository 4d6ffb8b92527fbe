/*
 * Links a report category to a group by name; it is the element type of a category's userGroups
 * set and keeps a reference back to the category that owns it.
 */
package com.brireria.eadministratorconsole.core.dto;

public class ReportCategoryUserGroupDTO extends BaseModelDTO {
	private static final long serialVersionUID = 1L;
	private ReportCategoryDTO reportCategory;
	private String groupName;

	public ReportCategoryDTO getReportCategory() {
		return reportCategory;
	}

	public void setReportCategory(ReportCategoryDTO reportCategory) {
		this.reportCategory = reportCategory;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
