/*
 * Asks the backend for a key that matches a seed. The VIN, diogenesName, ecuVariant, accessType,
 * seed, category and series given at construction become request data through the request data
 * factory. That data is checked by validateKeyCalculation and sent through keyCalculation, and
 * getKey then reads the key from the response. An optional KeyCalculationDasRequest adds metadata
 * to the client data in postProcessStatisticalMetadata; without one, that step does nothing.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation.KeyCalculationDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class KeyCalculation extends BaseUsecaseDefaultImpl<BackendRequestData.KeyCalculationRequestData, BackendResponseData.KeyCalculationResponse> {

	private static final Usecase usecase = BackendRequestData.KeyCalculationRequestData.usecase;

	private final String vin;
	private final String diogenesName;
	private final String ecuVariant;
	private final String accessType;
	private final String seed;
	private final String category;
	private final String series;

	/**
	 * May be null; postProcessStatisticalMetadata is the only reader and treats null as having no
	 * DAS metadata to add.
	 */
	private final KeyCalculationDasRequest dasRequest;

	public KeyCalculation(String vin, String diogenesName, String ecuVariant, String accessType, String seed,
						  String category, String series, KeyCalculationDasRequest dasRequest) {
		super(
				usecase);
		this.vin = vin;
		this.diogenesName = diogenesName;
		this.ecuVariant = ecuVariant;
		this.accessType = accessType;
		this.seed = seed;
		this.category = category;
		this.series = series;
		this.dasRequest = dasRequest;
	}

	/**
	 * For callers without a DAS request. It passes null, so postProcessStatisticalMetadata returns
	 * at once and copies nothing.
	 */
	public KeyCalculation(String vin, String diogenesName, String ecuVariant, String accessType, String seed,
						  String category, String series) {

		this(vin, diogenesName, ecuVariant, accessType, seed, category, series, null);

	}

	@Override
	BackendRequestData.KeyCalculationRequestData createRequestData() {
		// All seven arguments are Strings, so their order must match the factory method's
		// parameters; a swap would still compile.
		return getRequestDataFactory().createKeyCalculationRequestData(vin, diogenesName, ecuVariant, accessType,
				seed, category, series);

	}

	@Override
	void postProcessStatisticalMetadata(RequestClientDataImpl clientData) {

		if (dasRequest == null) {
			return;
		}

		// DASRequestUtil copies metadata from the DAS request into the given client data object.
		DASRequestUtil.transferDasMetadata(dasRequest, clientData);

	}

	@Override
	void validateRequestData(BackendRequestData.KeyCalculationRequestData requestData)
			throws BackendDataValidationException {
		getRequestDataValidator().validateKeyCalculation(usecase, requestData);
	}

	@Override
	BackendResponseData.KeyCalculationResponse sendRequest(BackendRequestData.KeyCalculationRequestData requestData)
			throws IbBackendException {

		return getBackendBlService().keyCalculation(requestData);
	}


	/**
	 * Delegates to the base class's getResponse and reads its key; no check for a missing response
	 * is made here.
	 */
	public String getKey() {

		return super.getResponse().getKey();

	}


}
