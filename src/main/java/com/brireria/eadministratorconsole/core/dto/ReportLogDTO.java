package com.brireria.eadministratorconsole.core.dto;

import java.io.Serializable;

public class ReportLogDTO implements Serializable {
	private static final long serialVersionUID = 1L;
}
