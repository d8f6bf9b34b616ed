/*
 * Request payload for the vehicle-info backend use case: the use case constant goes to the base
 * class, and the five strings are stored in final fields and returned as given by the getters.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 *
 * @see BackendRequestData.GetVehicleInfoRequestData
 */
class GetVehicleInfoRequestDataImpl extends BaseRequestDataDAS implements BackendRequestData.GetVehicleInfoRequestData {

	private final String	vin;
	private final String	actionCode;
	private final String	category;
	private final String	series;
	private final String	modelDesignation;

	/**
	 *
	 * @param vin				@see BackendRequestData.GetVehicleInfoRequestData#getVin()
	 * @param actionCode		@see GetVehicleInfoRequestDataImpl#getActionCode()
	 * @param category			@see GetVehicleInfoRequestDataImpl#getCategory()
	 * @param series			@see GetVehicleInfoRequestDataImpl#getSeries()
	 * @param modelDesignation	@see GetVehicleInfoRequestDataImpl#getModelDesignation()
	 *
	 */
	public GetVehicleInfoRequestDataImpl(final String vin,
			final String actionCode,
			final String category,
			final String series,
			final String modelDesignation) {
		// No argument is checked, so null strings are stored as they are and come back as null
		// from their getters.
		super(BackendRequestData.GetVehicleInfoRequestData.usecase);
		this.vin = vin;
		this.actionCode = actionCode;
		this.category = category;
		this.series = series;
		this.modelDesignation = modelDesignation;
	}

	/**
	 * Of the getters, this is the only one marked as overriding a supertype method.
	 */
	@Override
	public String getVin() {
		return this.vin;
	}

	public String getActionCode() {
		return this.actionCode;
	}

	public String getCategory() {
		return this.category;
	}

	public String getSeries() {
		return this.series;
	}

	public String getModelDesignation() {
		return this.modelDesignation;
	}

	/**
	 * toString for better logging
	 */
	@Override
	public String toString() {
		// Null fields print as the text null; for example, a request built from a VIN alone shows
		// actionCode=null, category=null, series=null and modelDesignation=null, which is what
		// appears when the request is logged.
		return "GetVehicleInfoRequestDataImpl [vin=" + vin + ", actionCode=" + actionCode + ", category=" + category
				+ ", series=" + series + ", modelDesignation=" + modelDesignation + "]";
	}

}
