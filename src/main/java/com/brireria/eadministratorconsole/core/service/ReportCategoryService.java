package com.brireria.eadministratorconsole.core.service;

import com.brireria.common.dto.UserDTO;
import com.brireria.eadministratorconsole.core.dto.ReportCategoryDTO;

import java.util.Collection;

public interface ReportCategoryService {

	/**
	 * @return all report categories configured in the system
	 */
	Collection<ReportCategoryDTO> getAll();

	/**
	 * 
	 * @param id
	 *            - id of reportCategory
	 * @return reportCategoryDTO with specific id
	 */
	ReportCategoryDTO getById(long id);

	/**
	 * updates or adds new category to the system
	 * 
	 * @param reportCategory
	 *            - category for saving
	 * @return saved category
	 */
	ReportCategoryDTO saveCategory(ReportCategoryDTO reportCategory);

	/**
	 * removes categories from the system
	 * 
	 * @param reportCategories
	 *            - reportCategories for removal
	 */
	void removeCategories(Collection<ReportCategoryDTO> reportCategories);

	/**
	 * Lookup by name. validateNewCategory checks for an existing category with the same name, and
	 * it returns nothing, so it cannot report a duplicate through a return value.
	 */
	ReportCategoryDTO getCategoryByName(String name);

	/**
	 * Rights check against an explicit user. The overload below takes only the category.
	 */
	boolean checkUserRights(ReportCategoryDTO reportCategory, UserDTO user);

	boolean checkUserRights(ReportCategoryDTO reportCategory);

	/**
	 * checks if a category with the same name already exists
	 */
	void validateNewCategory(ReportCategoryDTO reportCategory);

}
