/*
 * Handles the GET_ECU_CERTIFICATES use case by delegating both directions.
 * GetEcuCertificatesServiceRequestBuilder builds the request object from the request data and this
 * definition's description. GetEcuCertificatesServiceResponseBuilder maps the response business
 * object into the result.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.ascis.v20250701.ASCISCertAndChainRequestBO;
import com.ixtatia.ascc.json.ascis.v20250701.ASCISCertAndChainResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetEcuCertificatesResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

public final class GetEcuCertificatesDefinition
        extends BaseUsecaseDescription<ASCISCertAndChainRequestBO, ASCISCertAndChainResponseBO, GetEcuCertificatesResponseImpl> {

    private static final Usecase usecase = Usecase.GET_ECU_CERTIFICATES;

    private final BackendRequestData.GetEcuCertificatesRequestData requestData;

    public GetEcuCertificatesDefinition(BackendRequestData.GetEcuCertificatesRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public ASCISCertAndChainRequestBO createRqBusinessObject() {
        // The description from the superclass becomes the title of the builder's info table.
        return new GetEcuCertificatesServiceRequestBuilder(requestData, getDescription()).build();
    }

    @Override
    public GetEcuCertificatesResponseImpl transferResponseData(ServiceResponse<ASCISCertAndChainResponseBO> asccResponse)
            throws BackendException {
        // Only the business object is passed on, not the surrounding ServiceResponse wrapper.
        return new GetEcuCertificatesServiceResponseBuilder(asccResponse.getServiceResponseBO()).build();
    }
}
