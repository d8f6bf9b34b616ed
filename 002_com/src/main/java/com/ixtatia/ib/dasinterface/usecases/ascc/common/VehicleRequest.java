/*
 * Mutable holder of three vehicle strings: category, series and model designation. Each is null
 * until set, and the class looks nothing up on its own.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

/**
 * Vehicle data sent with a DAS request; used when the vehicle data of the session is not available.
 */
public class VehicleRequest {

	private String category;
	private String series;
	private String modelDesignation;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getModelDesignation() {
		return modelDesignation;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}
}
