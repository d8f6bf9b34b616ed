/*
 * Submits an immobilizer code together with the VIN, category and series to the backend through
 * immobilizerRedocCode, passing the constructor's async flag along. Request data comes from the
 * request data factory, and validateRequestData runs no checks on it. The response is judged by
 * BackendResponseFormatValidator.isValidResponseState, and the outcome is kept for callers to read
 * through isValidResponse.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class RedocImmobilizerCode extends BaseUsecaseDefaultImpl<BackendRequestData.RedocImmobilizerCodeRequestData, BackendResponseData.RedocImmobilizerCodeResponse> {
    private static final Usecase usecase = BackendRequestData.RedocImmobilizerCodeRequestData.usecase;

    private final String vin;
    private final String category;
    private final String series;
    private final String immobilizerCode;
    private final boolean isAsync;


    /**
     * Stays false, the Java default, until validateResponse runs. A false value can therefore mean
     * an invalid response or one that was never checked.
     */
    private boolean isValidResponse;

    public RedocImmobilizerCode(String vin,String category, String series, String immobilizerCode, boolean asynchron) {
        super(usecase);
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.immobilizerCode = immobilizerCode;
        this.isAsync = asynchron;
    }

    @Override
    BackendRequestData.RedocImmobilizerCodeRequestData createRequestData() {
        return getRequestDataFactory().createRedocImmobilizerCodeRequestData(vin,
                category,
                series,
                immobilizerCode);
    }

    @Override
    void validateRequestData(BackendRequestData.RedocImmobilizerCodeRequestData requestData) {
    }

    @Override
    BackendResponseData.RedocImmobilizerCodeResponse sendRequest(BackendRequestData.RedocImmobilizerCodeRequestData requestData) throws IbBackendException {
        // The isAsync flag chosen at construction goes straight to the backend service, which
        // decides how the call is carried out.
        return getBackendBlService().immobilizerRedocCode(requestData, isAsync);
    }

    @Override
    void validateResponse(BackendResponseData.RedocImmobilizerCodeResponse response) {
        // Overwritten on every call, so the most recently validated response decides the value.
        this.isValidResponse = BackendResponseFormatValidator.isValidResponseState(response);
    }

    public boolean isValidResponse() {
        return isValidResponse;
    }

}
