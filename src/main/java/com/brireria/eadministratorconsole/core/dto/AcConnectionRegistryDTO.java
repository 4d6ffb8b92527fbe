package com.brireria.eadministratorconsole.core.dto;

public class AcConnectionRegistryDTO {
}
