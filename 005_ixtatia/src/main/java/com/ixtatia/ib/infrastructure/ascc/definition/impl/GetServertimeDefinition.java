/*
 * Defines the GET_SERVERTIME use case, which sends an empty request body and wraps the response
 * body in a GetServertimeResponseImpl. It overrides createBaseServiceRequest so the request
 * carries an explicit destination, built from a fixed service name and a fixed action.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.asservice.ServertimeRequestBO;
import com.ixtatia.ascc.xmlBind.asservice.ServertimeResponseBO;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ib.infrastructure.ascc.response.GetServertimeResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetServertimeDefinition extends BaseUsecaseDescription<ServertimeRequestBO, ServertimeResponseBO, GetServertimeResponseImpl> {

    private final static Usecase usecase = Usecase.GET_SERVERTIME;

    /**
     * The request data is only passed to the superclass; none of its fields are read here, because
     * the request body has no content.
     */
    public GetServertimeDefinition(BackendRequestData.GetServertimeRequestData requestData) {
        super(usecase, requestData);
    }

    @Override
    public ServiceRequest<ServertimeRequestBO> createBaseServiceRequest() {
        // A new ServiceRequest is returned with only its destination set in this method.
        ServiceRequest<ServertimeRequestBO> serviceRequest = new ServiceRequest<ServertimeRequestBO>();

        serviceRequest.setDestination(createServerTimeDestination());

        return serviceRequest;
    }

    /**
     * Builds a new Destination on each call, so no Destination instance is shared between
     * requests.
     */
    private Destination createServerTimeDestination() {
        final Destination destination = new Destination();
        destination.setService("ASS");
        destination.setAction("servertimeRequest");

        return destination;
    }

    @Override
    public ServertimeRequestBO createRqBusinessObject() {
        return new ServertimeRequestBO();
    }

    @Override
    public GetServertimeResponseImpl transferResponseData(ServiceResponse<ServertimeResponseBO> asccResponse) {
        return new GetServertimeResponseImpl(asccResponse.getServiceResponseBO());
    }
}
