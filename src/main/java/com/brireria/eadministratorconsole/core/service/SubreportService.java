package com.brireria.eadministratorconsole.core.service;

import com.brireria.eadministratorconsole.core.dto.SubreportDTO;

import java.util.Collection;

/**
 * Subreports can be read one by one by id or as a group by their template id. Both ids are
 * primitive longs, so null cannot be passed.
 */
public interface SubreportService {
	/**
	 * @return all subreports configured in the system
	 */
	Collection<SubreportDTO> getAll();

	/**
	 * 
	 * @param id
	 *            - id of SubreportDTO
	 * @return subreportDTO with specific id
	 */
	SubreportDTO getById(long id);

	/**
	 * 
	 * @param id
	 *            - templateId of SubreportDTO
	 * @return collection of subreportDTO with specific ID of given
	 *         ReportTemplateDTO
	 */
	Collection<SubreportDTO> getByTemplateId(long id);

	/**
	 * updates or adds new subreport to the system
	 * 
	 * @param subreport
	 *            - subreport for saving
	 * @return saved subreport
	 */
	SubreportDTO saveSubreport(SubreportDTO subreport);

	/**
	 * removes subreports from the system
	 * 
	 * @param subreports
	 *            - subreports for removal
	 */
	void removeSubreports(Collection<SubreportDTO> subreports);
}
