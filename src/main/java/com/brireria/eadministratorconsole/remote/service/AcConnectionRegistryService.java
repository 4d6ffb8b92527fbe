package com.brireria.eadministratorconsole.remote.service;

import com.brireria.commons.updater.reports.DataSourceInstaller;
import com.brireria.eadministratorconsole.core.dto.AcConnectionRegistryDTO;

import java.util.Collection;
import java.util.Properties;

/**
 * Defines behaviours for Archive Connector Connection Registry.
 *
 */
public interface AcConnectionRegistryService extends DataSourceInstaller {
	/**
	 * Add new connection to the registry.
	 *
	 * @param acName
	 *            Archive Connector name
	 * @param properties
	 *            connection parameters
	 */
	void add(String acName, Properties properties);

	/**
	 * Get all connections in the registry.
	 *
	 * @return all connections
	 */
	Collection<AcConnectionRegistryDTO> getAll();

	/**
	 * Get connection with a given name from registry.
	 *
	 * @param acName
	 *            name of needed connection
	 * @return connection
	 */
	AcConnectionRegistryDTO get(String acName);

	/**
	 * Get report of connection of a given name.
	 *
	 * @param acName
	 *            name of ArchiveConnector connection
	 * @return aggregated report
	 */
	String getAggregated(String acName);
}
