/*
 * Submits a list of key IDE values together with the VIN, category and series to the backend
 * through immobilizerRedocKeyIde, passing the constructor's async flag along. Request data comes
 * from the request data factory, and validateRequestData runs no checks on it. The response is
 * judged by BackendResponseFormatValidator.isValidResponseState, and the result is kept for
 * callers through isValidResponse.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

public class RedocImmobilizerKeyIDE extends BaseUsecaseDefaultImpl<BackendRequestData.RedocImmobilizerKeyIDERequestData, BackendResponseData.RedocImmobilizerKeyIDEResponse> {

    private static final Usecase usecase = BackendRequestData.RedocImmobilizerKeyIDERequestData.usecase;

    private final String vin;
    private final String category;
    private final String series;
    /**
     * Only the list reference is stored, so the factory sees the list's contents as they are when
     * createRequestData runs, not as they were at construction.
     */
    private final List<String> keyIDE;
    private final boolean isAsync;


    /**
     * False by Java default until validateResponse runs, so false covers both an invalid response
     * and one not yet checked.
     */
    private boolean isValidResponse;

    public RedocImmobilizerKeyIDE(String vin, String category, String series, List<String> keyIDE, boolean isAsync) {
        super(usecase);
        this.vin = vin;
        this.category = category;
        this.series = series;
        this.keyIDE = keyIDE;
        this.isAsync = isAsync;
    }

    @Override
    BackendRequestData.RedocImmobilizerKeyIDERequestData createRequestData() {
        return getRequestDataFactory().createRedocImmobilizerKeyIDERequestData(vin,
                category,
                series,
                keyIDE);
    }

    @Override
    void validateRequestData(BackendRequestData.RedocImmobilizerKeyIDERequestData requestData) {
    }

    @Override
    BackendResponseData.RedocImmobilizerKeyIDEResponse sendRequest(BackendRequestData.RedocImmobilizerKeyIDERequestData requestData) throws IbBackendException {
        // The async choice made at construction is handed to the backend service unchanged.
        return getBackendBlService().immobilizerRedocKeyIde(requestData, isAsync);
    }

    @Override
    void validateResponse(BackendResponseData.RedocImmobilizerKeyIDEResponse response) {
        // Reassigned on each call; the last validated response decides what isValidResponse
        // returns.
        this.isValidResponse = BackendResponseFormatValidator.isValidResponseState(response);
    }

    public boolean isValidResponse() {
        return isValidResponse;
    }
}
