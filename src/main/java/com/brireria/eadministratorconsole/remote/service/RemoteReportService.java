package com.brireria.eadministratorconsole.remote.service;

import com.brireria.eadministratorconsole.core.service.ReportServices;

/**
 * ReportServices as the report console exports them remotely
 */
public interface RemoteReportService extends ReportServices {
}
