/*
 * Lists the output formats that a report template or report file can use.
 */
package com.brireria.eadministratorconsole.core.dto;

public enum OutputFormatEnum {
	PDF, XLS, CSV
}
