/*
 * Describes the target-state usecase for the version 1 service objects. It hands request
 * conversion to the version 1 request builder and wraps the service's response object in the
 * version 1 response implementation. Logging id, description and usecase all come from the one
 * shared GET_TARGETSTATE constant.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateRequestBO;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateResponseBO;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseImpl_RUI_V1;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetTargetStateDefinition_RUI_V1 implements OnlineUsecaseDefinition<POSTV1TargetstateRequestBO, POSTV1TargetstateResponseBO, GetTargetStateRequest, GetTargetStateResponseImpl_RUI_V1> {

    /**
     * Shared by every instance, so all three metadata getters report the same usecase.
     */
    private final static Usecase usecase = Usecase.GET_TARGETSTATE;

    @Override
    public AquaItem getAquaId() {
        return usecase.getAquaLoggingId();
    }

    @Override
    public String getDescription() {
        return usecase.getDescription();
    }

    @Override
    public Usecase getUsecase() {
        return usecase;
    }

    @Override
    public ServiceRequest<POSTV1TargetstateRequestBO> transferRequestData(GetTargetStateRequest request) {
        // A new builder is made per call, and its log table is headed by this usecase's
        // description.
        return new GetTargetStateServiceRequestBuilder_RUI_V1(request, getDescription()).build();
    }

    @Override
    public GetTargetStateResponseImpl_RUI_V1 transferResponseData(ServiceResponse<POSTV1TargetstateResponseBO> asccResponse) {
        // The response object is passed on as it is, with no check here for a missing body.
        POSTV1TargetstateResponseBO serviceResponseBO = asccResponse.getServiceResponseBO();
        return new GetTargetStateResponseImpl_RUI_V1(serviceResponseBO);
    }

}
