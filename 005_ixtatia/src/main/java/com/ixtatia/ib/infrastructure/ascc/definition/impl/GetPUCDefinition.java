/*
 * Binds the GET_PUC use case to its PucV7 request and response types. GetPUCServiceRequestBuilder
 * builds the request object, and the service's response body is wrapped unchanged in a
 * GetPUCResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.PucV7RequestBO;
import com.ixtatia.ascc.json.mags.v20250423.PucV7ResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetPUCResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetPUCDefinition extends BaseUsecaseDescription<PucV7RequestBO, PucV7ResponseBO, GetPUCResponseImpl> {

    private final static Usecase usecase = Usecase.GET_PUC;
    /**
     * Kept at its concrete type as well as passed to the superclass, because the builder needs the
     * PUC-specific getters of this subtype.
     */
    private final BackendRequestData.GetPUCRequestData requestData;


    public GetPUCDefinition(BackendRequestData.GetPUCRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public PucV7RequestBO createRqBusinessObject() {
        // A new builder is created on each call, and this definition's description is passed in so
        // the builder can title its log table with it.
        return new GetPUCServiceRequestBuilder(requestData, getDescription()).build();
    }

    @Override
    public GetPUCResponseImpl transferResponseData(
            ServiceResponse<PucV7ResponseBO> asccResponse) {
        return new GetPUCResponseImpl(asccResponse.getServiceResponseBO());
    }

}
