package com.brireria.commons.updater.reports;

/**
 * Interface for installing new report configuration on an instance side
 * delivered with the package
 */
public interface ReportDefinitionInstaller {
	/**
	 * Method allows adding new report definition to database configuration
	 * 
	 * @param reportDescriptor
	 *            descriptor of the report to add
	 */
	public void populateReportDefinition(ReportDescriptor reportDescriptor);
}
