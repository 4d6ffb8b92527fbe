package com.brireria.commons.updater.reports;

import java.util.Properties;

/**
 * Interface for installing new data source configuration on an instance side
 * delivered with the package
 */
public interface DataSourceInstaller {
	/**
	 * Method checks if data source with name {@code name} exists in the
	 * configuration of instance
	 * 
	 * @param name
	 *            Data Source name
	 * @return true if a data source with name {@code name} exist in database
	 *         configuration and false otherwise
	 */
	public boolean exists(String name);

	/**
	 * Method allows adding new data source to database configuration
	 * 
	 * @param name
	 *            Name of data source
	 * @param properties
	 *            properties of data source
	 */
	public void add(String name, Properties properties);
}
