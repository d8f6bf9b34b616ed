/*
 * Binds the GET_TARGETSTATE use case to an online service call. It reports that use case's logging
 * id and description, and it builds the outgoing request with
 * GetTargetStateServiceRequestBuilder_RUI. It also wraps the incoming response's business object
 * in GetTargetStateResponseImpl_RUI.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7RequestBO;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponseImpl_RUI;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class GetTargetStateDefinition_RUI implements OnlineUsecaseDefinition<TargetstateV7RequestBO, TargetstateV7ResponseBO, GetTargetStateRequest, GetTargetStateResponseImpl_RUI> {

	/**
	 * This one static use case supplies the logging id, the description and the use case that the
	 * getters below return.
	 */
	private static final Usecase usecase = Usecase.GET_TARGETSTATE;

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
	public ServiceRequest<TargetstateV7RequestBO> transferRequestData(GetTargetStateRequest request) {
		// The description becomes the heading of the info table that the builder logs after it
		// assembles the request.
		return new GetTargetStateServiceRequestBuilder_RUI(request, getDescription()).build();
	}

	@Override
	public GetTargetStateResponseImpl_RUI transferResponseData(ServiceResponse<TargetstateV7ResponseBO> asccResponse) {
		// Only the business object of the service response is passed on; nothing else in the
		// ServiceResponse is read here.
		return new GetTargetStateResponseImpl_RUI(asccResponse.getServiceResponseBO());
	}
}
