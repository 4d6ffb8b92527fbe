package com.brireria.eadministratorconsole.core.service;

import com.brireria.commons.updater.reports.ReportDefinitionInstaller;
import com.brireria.commons.updater.reports.ReportTemplateInstaller;
import com.brireria.eadministratorconsole.core.dto.AcConnectionRegistryDTO;
import com.brireria.eadministratorconsole.core.dto.ReportDefinitionDTO;
import com.brireria.eadministratorconsole.core.dto.ReportTemplateDTO;

import java.util.Collection;

/**
 * Also extends both installer interfaces, so every implementation must supply their methods as
 * well as the ones declared here.
 */
public interface ReportTemplateService extends ReportDefinitionInstaller,
		ReportTemplateInstaller {

	/**
	 * @return all report templates configured in the system
	 */
	Collection<ReportTemplateDTO> getAll();

	/**
	 * 
	 * @param id
	 *            - id of reportTemplate
	 * @return reportTemplateDTO with specific id
	 */
	ReportTemplateDTO getById(long id);

	ReportTemplateDTO saveTemplate(ReportTemplateDTO reportTemplate);

	void removeTemplates(Collection<ReportTemplateDTO> reportTemplates);

	/**
	 * Receives the whole package as one byte array and returns nothing.
	 */
	void addTemplateFromPackage(byte[] archive);

	/**
	 * Name lookup, returning a single template.
	 */
	ReportTemplateDTO getByName(String name);

	/**
	 * populates report definition with:
	 * - automatically gathered and required parameters
	 * - querys
	 * - schedule info
	 */
	void populateReportDefinition(ReportDefinitionDTO reportDefinition,
			AcConnectionRegistryDTO dataSource);

}
