package com.brireria.eadministratorconsole.core.service;

import com.brireria.core.dto.FilterSettingsDTO;
import com.brireria.eadministratorconsole.core.dto.ReportDefinitionDTO;
import com.brireria.eadministratorconsole.core.dto.ReportFileDTO;
import com.brireria.eadministratorconsole.core.dto.ReportParameterDTO;
import com.brireria.eadministratorconsole.core.dto.ReportTemplateDTO;
import com.brireria.eadministratorconsole.core.dto.StatisticsDTO;
import com.brireria.eadministratorconsole.core.dto.TriggerDefinitionAcDTO;

import java.util.Collection;

/**
 * Business services for report definitions and generated reports used by the UI.
 */
public interface ReportServices {

	/**
	 * Saves the report definition.
	 * 
	 * @param def
	 *            report definition with data entered by user
	 * @return saved report definition
	 */
	public ReportDefinitionDTO saveReport(ReportDefinitionDTO def);

	public void deleteReport(ReportDefinitionDTO reportRegistry);

	/**
	 * 
	 * @return all report definitions
	 */
	public Collection<ReportDefinitionDTO> getAllReports();
	
	/**
	 * Takes a primitive id, so null cannot be passed, unlike the Long-based lookups below.
	 */
	public ReportDefinitionDTO getById(long reportDefinitionId);

	/**
	 * returns all generated reports for report definition
	 */
	public Collection<ReportFileDTO> getGeneratedReports(Long reportRegistryID);

	/**
	 * returns all latest generated reports for reports
	 */
	public Collection<ReportFileDTO> getLastGeneratedReports();

	public Collection<ReportFileDTO> getReportTemplateNames();

	public ReportFileDTO getLatestGeneratedReportForId(Long definitionId);

	/**
	 * Returns the report as a String. getGeneratedReportByUid returns raw bytes instead.
	 */
	public String getGeneratedReport(Long reportID);

	public String getLatestGeneratedReport(Long definitionID);

	public byte[] getGeneratedReportByUid(String uid);
	
	public ReportFileDTO getReportFile(String uid);

	/**
	 * This method does the same as usual, but fires generation only once (not
	 * periodically)
	 */
	public String generateReportNow(Long definitionID);
	
	/**
	 * Batch variant over whole definitions. It returns nothing, unlike the single-id generate
	 * methods.
	 */
	public void generateReports(Collection<ReportDefinitionDTO> reports);

	public String generateReportNowAuto(Long definitionID);

	public void scheduleReport(Long defID, TriggerDefinitionAcDTO triggerDefinitionAcDTO);

	public Collection<ReportFileDTO> getFiltered(FilterSettingsDTO filter);

	/**
	 * Takes the same filter type as getFiltered, so both can be driven by one filter object.
	 */
	public Integer getCount(FilterSettingsDTO filter);

	/**
	 * Returns a raw Collection. The element type is not declared here, so callers must cast, as
	 * for the other untyped summaries below.
	 */
	public Collection getDistinctProperty(String property);

	public Collection getReportsInitiationTypeSummary();

	public Collection getTopGeneratedReports();

	public StatisticsDTO getStaticstics();

	public Collection getFailedReports();

	public Collection<ReportParameterDTO> getReportParameters(ReportDefinitionDTO def, ReportTemplateDTO reportTemplate);

	public Boolean checkDatabaseConnection(ReportDefinitionDTO definitionDTO);

	public String getReportGenerationResult(String generationUid);
	
	public Collection<ReportFileDTO> getAllFileReports();
	
	public Collection<ReportFileDTO> getAllByDefinition(long reportDefinition);
	
	public void removeFileReports(Collection<ReportFileDTO> reportFile);
}
