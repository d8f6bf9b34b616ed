/*
 * Fetches a radio code for a vehicle and unit. Unlike the other factory-based usecases here, this
 * one builds its request data once in the constructor, from seven strings via
 * getRequestDataFactory(). The factory must therefore be usable while the object is being
 * constructed, and createRequestData just returns that object. An optional DAS request supplies
 * statistical metadata. The three-argument constructor leaves it and the four classification
 * fields null.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.radiocode.GetRadioCodeDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetRadioCodeRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetRadioCodeResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetRadioCode extends BaseUsecaseDefaultImpl<GetRadioCodeRequestData, GetRadioCodeResponse> {

    private static final Usecase usecase = GetRadioCodeRequestData.usecase;

    private final GetRadioCodeRequestData requestData;
    private final GetRadioCodeDasRequest dasRequest;

    public GetRadioCode(final String finOrVin, final String diogenesName, final String serialNumber,
                        final String actionCode, final String category, final String series,
                        final String modelDesignation, final GetRadioCodeDasRequest dasRequest) {
        super(usecase);
        // Built eagerly, so a factory failure surfaces from the constructor and not from the later
        // run.
        this.requestData = getRequestDataFactory().createGetRadioCodeRequestData(finOrVin, diogenesName, serialNumber,
                actionCode, category, series, modelDesignation);
        this.dasRequest = dasRequest;
    }

    public GetRadioCode(final String vin, final String diogenesName, final String serialNumber) {
        // The first argument fills the finOrVin slot; actionCode, category, series,
        // modelDesignation and the DAS request are all null.
        this(vin, diogenesName, serialNumber, null, null, null, null, null);
    }

    @Override
    GetRadioCodeRequestData createRequestData() {
        return requestData;
    }

    @Override
    void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
        if (dasRequest == null) {
            return;
        }
        DASRequestUtil.transferDasMetadata(dasRequest, clientData);
    }

    @Override
    void validateRequestData(final GetRadioCodeRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateGetRadioCode(usecase, requestData);
    }

    @Override
    GetRadioCodeResponse sendRequest(final GetRadioCodeRequestData requestData) throws IbBackendException {
        // No response hook is overridden here, and this class defines no getter for the result.
        return getBackendBlService().getRadioCode(requestData);
    }
}
