package com.brireria.commons.updater.reports;

/**
 * Descriptor of a report delivered with the package
 */
public class ReportDescriptor {
}
