package com.ixtatia.ib.infrastructure.ascc.metainformation;

import java.util.Optional;

/**
 * This data container contains the required data about payload vehicle information.
 */
class PayloadVehicleData {

	/**
	 * Immutable holder. A null argument means the value is unknown and comes back as an empty
	 * Optional. An empty string counts as present.
	 */
	PayloadVehicleData(String category, String series, String modelDesignation) {
		this.category = category;
		this.series = series;
		this.modelDesignation = modelDesignation;
	}

	private final String category;
	private final String series;
	private final String modelDesignation;

	/**
	 * True when at least one of the three values is non-null, even if it is an empty string.
	 */
	public boolean hasAnyData() {
		if (this.getCategory().isPresent() || this.getSeries().isPresent() || this.getModelDesignation().isPresent()) {
			return true;
		}
		return false;
	}

	/**
	 * @return the modelDesignation
	 */
	public Optional<String> getModelDesignation() {
		return Optional.ofNullable(modelDesignation);
	}

	/**
	 * @return the series
	 */
	public Optional<String> getSeries() {
		return Optional.ofNullable(series);
	}

	/**
	 * @return the category
	 */
	public Optional<String> getCategory() {
		return Optional.ofNullable(category);
	}

}
