/*
 * Immutable holder for three payload statistic values, any of which may be null. The getters wrap
 * them in Optional so callers test for presence instead of null.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import java.util.Optional;

class PayloadVehicleData {

	private final String category;

	private final String series;

	private final String modelDesignation;

	PayloadVehicleData(String category, String series, String modelDesignation) {
		this.category = category;
		this.series = series;
		this.modelDesignation = modelDesignation;
	}

	/**
	 * True when at least one value is non-null; an empty string still counts as present.
	 */
	public boolean hasAnyData() {
		if (getCategory().isPresent() || getSeries().isPresent() || getModelDesignation().isPresent()) {
			return true;
		}
		return false;
	}

	public Optional<String> getModelDesignation() {
		return Optional.ofNullable(modelDesignation);
	}

	public Optional<String> getSeries() {
		return Optional.ofNullable(series);
	}

	public Optional<String> getCategory() {
		return Optional.ofNullable(category);
	}

}
