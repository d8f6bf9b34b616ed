/*
 * Defines the GET_SIS_SIGNATURE_BLOCK use case. GetSisSignatureBlockServiceRequestBuilder builds
 * the request body from the request data and this definition's description. The response body is
 * passed unchanged to GetSisSignatureBlockResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.sis.v121.GetSISSignatureBlockRequestBO;
import com.ixtatia.ascc.json.sis.v121.GetSISSignatureBlockResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetSisSignatureBlockResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetSisSignatureBlockDefinition extends
        BaseUsecaseDescription<GetSISSignatureBlockRequestBO, GetSISSignatureBlockResponseBO, GetSisSignatureBlockResponseImpl> {

    private final static Usecase usecase = Usecase.GET_SIS_SIGNATURE_BLOCK;

    /**
     * Held at its concrete type so the builder can read the software part number, the software
     * version and the ECU serial number.
     */
    private final BackendRequestData.GetSisSignatureBlockRequestData requestData;

    public GetSisSignatureBlockDefinition(BackendRequestData.GetSisSignatureBlockRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public GetSISSignatureBlockRequestBO createRqBusinessObject() {

        // A new builder is created on each call, and the description is passed in so the builder
        // can title its log table with it.
        return new GetSisSignatureBlockServiceRequestBuilder(requestData, getDescription()).build();
    }

    @Override
    public GetSisSignatureBlockResponseImpl transferResponseData(
            ServiceResponse<GetSISSignatureBlockResponseBO> asccResponse) {

        return new GetSisSignatureBlockResponseImpl(asccResponse.getServiceResponseBO());
    }

}
