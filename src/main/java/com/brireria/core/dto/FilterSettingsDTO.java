package com.brireria.core.dto;

public class FilterSettingsDTO {
}
