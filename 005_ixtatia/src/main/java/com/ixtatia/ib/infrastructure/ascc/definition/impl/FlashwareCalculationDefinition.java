/*
 * Handles the FLASHWARE_CALCULATION use case. FlashwareCalculationServiceRequestBuilder builds the
 * request from the request data. The response's finlog string is parsed into the response object
 * with a FinLogBuilder configured by the finlog extension data. As a FallbackUsecaseDefinition it
 * also checks, in matchesRequest, that a response belongs to this request by comparing the parsed
 * header VIN with the requested fin, and it supplies an empty response object in
 * createBaseServiceResponse. A finlog that fails to parse becomes a backend error with code E0033
 * on both paths.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationRequestBO;
import com.ixtatia.ascc.xmlBind.fcsc_fc.v300.FlashwareCalculationResponseBO;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.FlashwareCalculationResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

public final class FlashwareCalculationDefinition
        extends BaseUsecaseDescription<FlashwareCalculationRequestBO, FlashwareCalculationResponseBO, FlashwareCalculationResponseImpl>
        implements FallbackUsecaseDefinition<FlashwareCalculationResponseBO, FlashwareCalculationResponseImpl> {

    private static final Usecase usecase = Usecase.FLASHWARE_CALCULATION;
    private final BackendRequestData.FlashwareCalculationRequestData requestData;

    /**
     * Configures every FinLogBuilder created here, so transferResponseData and matchesRequest
     * parse the finlog the same way.
     */
    private final IFinLogExtensionData finLogExtensionData;

    public FlashwareCalculationDefinition(BackendRequestData.FlashwareCalculationRequestData requestData, IFinLogExtensionData finLogExtensionData) {
        super(usecase, requestData);
        this.requestData = requestData;
        this.finLogExtensionData = finLogExtensionData;
    }

    /**
     * Takes the extension data from the request data itself, for callers that have no separate
     * extension data.
     */
    public FlashwareCalculationDefinition(BackendRequestData.FlashwareCalculationRequestData requestData) {
        this(requestData, requestData.getFinLogExtensionData());
    }

    @Override
    public FlashwareCalculationRequestBO createRqBusinessObject() throws BackendException {
        return new FlashwareCalculationServiceRequestBuilder(requestData).build();
    }

    @Override
    public FlashwareCalculationResponseImpl transferResponseData(ServiceResponse<FlashwareCalculationResponseBO> asccResponse)
            throws BackendException {
        String finLog = asccResponse.getServiceResponseBO().getFinLog();
        // A missing finlog is reported as E0031 with a note before any parsing is tried. This
        // keeps it apart from E0033, which marks a finlog that is present but cannot be parsed.
        if (finLog == null) {
            throw AsccLayerExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0031)
                    .withAdditionalInfo("Finlog is null.")
                    .build();
        }
        try {
            IFinLogData finLogData = new FinLogBuilder(finLogExtensionData).build(finLog);
            return new FlashwareCalculationResponseImpl(finLogData);
        } catch (FinLogAccessException e) {
            throw AsccLayerExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0033)
                    .withThrowable(e)
                    .build();
        }
    }

    @Override
    public boolean matchesRequest(ServiceResponse<FlashwareCalculationResponseBO> asccResponse) throws BackendException {
        FlashwareCalculationResponseBO responseBO = asccResponse.getServiceResponseBO();
        try {
            IFinLogData finLogData = new FinLogBuilder(finLogExtensionData).build(responseBO.getFinLog());
            // Uses an exact, case-sensitive equals on the header VIN, so "ABC" against a requested
            // fin of "abc" counts as no match and returns false.
            return finLogData.getHeaderSection().getVin().equals(requestData.getFin());
        } catch (FinLogAccessException e) {
            throw AsccLayerExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0033)
                    .withThrowable(e)
                    .build();
        }
    }

    @Override
    public String getRequestDataDescription() {
        // The request data's toString is used as the description.
        return requestData.toString();
    }

    @Override
    public FlashwareCalculationResponseBO createBaseServiceResponse() {
        return new FlashwareCalculationResponseBO();
    }
}
