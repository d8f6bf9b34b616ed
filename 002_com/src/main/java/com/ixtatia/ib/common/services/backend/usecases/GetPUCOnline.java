/*
 * Forwards a caller-built PUC request to the backend. createRequestData returns the request object
 * unchanged. It is then validated under the static usecase, logged and sent through getPUC. After
 * that, the static response format validator checks the response.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetPUCRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetPUCResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Wraps a caller-built GetPUCRequestData. The static usecase used for validation comes from
 * GetPUCRequestData.
 */
public class GetPUCOnline extends BaseUsecaseDefaultImpl<BackendRequestData.GetPUCRequestData, GetPUCResponse> {

    private static final Usecase usecase = BackendRequestData.GetPUCRequestData.usecase;

    private static final IBProtocol logger = IBProtocol.getLogger(GetPUCOnline.class);

    private final GetPUCRequestData requestData;

    public GetPUCOnline(final GetPUCRequestData requestData) {
        super(usecase);
        this.requestData = requestData;
    }

    @Override
    GetPUCRequestData createRequestData() {
        // Same instance on every call, so if the object allows changes, whatever the caller
        // changes after construction is what gets sent.
        return requestData;
    }

    @Override
    void validateRequestData(final GetPUCRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateGetPUC(usecase, requestData);
    }

    @Override
    GetPUCResponse sendRequest(final GetPUCRequestData requestData) throws IbBackendException {
        // Two info lines per call: first the VIN alone, then the full toString of the request.
        logger.info("GetPUCOnlinerequest for vin = " + requestData.getVin());
        logger.info("GetPUCRequest: " + requestData.toString());
        return getBackendBlService().getPUC(requestData);
    }

    @Override
    void validateResponse(final GetPUCResponse response) throws BackendDataValidationException {
        // Unlike the request check, this validator is called statically and needs no instance
        // state.
        BackendResponseFormatValidator.validateGetPUC(usecase, response);
    }

}
