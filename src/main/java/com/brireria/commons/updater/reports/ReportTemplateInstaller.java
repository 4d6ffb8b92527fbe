package com.brireria.commons.updater.reports;

/**
 * Interface for installing new report template on an instance side delivered
 * with the package
 */
public interface ReportTemplateInstaller {
	/**
	 * Method allows adding new report template to set of templates delivered with
	 * package
	 * 
	 * @param reportJRXMLTemplate
	 *            bytes of the jrxml report template definition
	 */
	public void addTemplateFromPackage(byte[] reportJRXMLTemplate);
}
