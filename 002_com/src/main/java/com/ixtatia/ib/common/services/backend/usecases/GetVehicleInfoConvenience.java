/*
 * Runs the vehicle-info backend use case for a single VIN by filling in the steps that
 * BaseUsecaseDefaultImpl declares. It builds the request from the stored fields through the
 * backend service's request data factory and validates it with the request data validator. It then
 * logs the request and sends it through the backend service, and rejects any response whose
 * vehicle is not found in VeDoc.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Example!! Convenience implementation for an usecase
 * Encapsulates common logic and separates concerns in multiple separate functions.
 */
public class GetVehicleInfoConvenience extends
	BaseUsecaseDefaultImpl<BackendRequestData.GetVehicleInfoRequestData, BackendResponseData.GetVehicleInfoResponse> {

	private final static IBProtocol					logger  = IBProtocol.getLogger(GetVehicleInfoConvenience.class);
	private final static Usecase					usecase	= BackendRequestData.GetVehicleInfoRequestData.usecase;

	private final String							vin;
	private final String							actionCode;
	private final String							category;
	private final String							series;
	private final String							modelDesignation;

	/**
	 * Private and called only by the VIN constructor, so in every instance the other four fields
	 * are null.
	 */
	private GetVehicleInfoConvenience(final String vin,
			final String actionCode,
			final String category,
			final String series,
			final String modelDesignation) {
		super(usecase);
		this.vin = vin;
		this.actionCode = actionCode;
		this.category = category;
		this.series = series;
		this.modelDesignation = modelDesignation;
	}

	public GetVehicleInfoConvenience(final String vin) {
		this(vin, null, null, null, null);
	}

	/**
	 * @see BaseUsecaseDefaultImpl#createRequestData()
	 */
	@Override
	BackendRequestData.GetVehicleInfoRequestData createRequestData() {
		// A new request is created on each call; with the VIN constructor, actionCode, category,
		// series and modelDesignation all go to the factory as null.
		return getBackendBlService().getRequestDataFactory()
				.createGetVehicleInfoRequestData(this.vin, this.actionCode, this.category, this.series,
						this.modelDesignation);
	}

	/**
	 * @see BaseUsecaseDefaultImpl#validateRequestData(RequestData)
	 */
	@Override
	void validateRequestData(final BackendRequestData.GetVehicleInfoRequestData requestData)
			throws BackendDataValidationException {
		// Passes the use case constant along with the request; a BackendDataValidationException
		// from the validator reaches the caller.
		getRequestDataValidator().validateGetVehicleInfo(usecase, requestData);
	}

	/**
	 * @see BaseUsecaseDefaultImpl#sendRequest(RequestData)
	 */
	@Override
	BackendResponseData.GetVehicleInfoResponse sendRequest(final BackendRequestData.GetVehicleInfoRequestData requestData)
			throws IbBackendException {
		// Logs the whole request through its toString before the call; an IbBackendException from
		// the backend service reaches the caller unchanged.
		logger.info("Sending GetVehicleInfo request: " + requestData.toString());
		return getBackendBlService().getVehicleInfo(requestData);
	}

	/**
	 * @see BaseUsecaseDefaultImpl#validateResponse(ResponseData)
	 */
	@Override
	void validateResponse(final BackendResponseData.GetVehicleInfoResponse response)
			throws BackendDataValidationException {
		// example validation
		if (!response.isVehicleInVedoc()) {
			logger.debug("Vehicle was not found in VeDoc!");
			// A response with isVehicleInVedoc false becomes a validation exception built from
			// error code E0029 for this use case; any other response passes.
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0029)
			.buildValidationException();
		}
	}
}
