/*
 * Builds the FBS4 UC10 request and turns its reply into a Fbs4Usecase10ResponseImpl, following the
 * same pattern as the other FBS4 definitions. createBaseServiceRequest produces the service
 * envelope with its destination set. createRqBusinessObject assembles a FBS4DokRequestBO from a
 * default ASC header and a payload whose body carries the FIN, AdrComp and DokNr.
 * transferResponseData keeps only the RespFzgDok value of the reply. Because requestData is final,
 * repeated calls rebuild an identical request.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4DokRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4DokResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC10;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC10;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase10ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase10Definition
		extends BaseUsecaseDescription<FBS4DokRequestBO, FBS4DokResponseBO, Fbs4Usecase10ResponseImpl> {
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase10Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC10;
	/**
	 * Kept with its concrete type so the UC10-specific getters getAdrComp and getDokNr are
	 * reachable without casting.
	 */
	private final BackendRequestData.Fbs4Usecase10RequestData requestData;

	public Fbs4Usecase10Definition(BackendRequestData.Fbs4Usecase10RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;

	}

	@Override
	public ServiceRequest<FBS4DokRequestBO> createBaseServiceRequest() {
		final ServiceRequest<FBS4DokRequestBO> serviceRequest = new ServiceRequest<>();
		// the FBS4 destination is always filled with the fixed UC06 value
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4DokRequestBO createRqBusinessObject() {
		final FBS4DokRequestBO serviceRequestBO = new FBS4DokRequestBO();
		final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		final PayloadUC10 payload = new PayloadUC10();
		payload.setRequestHeader(requestHeader);

		final RequestBodyUC10 requestBody = new RequestBodyUC10();
		// All three body fields are copied as they are, so a null from requestData reaches the
		// request unchanged.
		requestBody.setFin(requestData.getFin());
		requestBody.setAdrComp(requestData.getAdrComp());
		requestBody.setDokNr(requestData.getDokNr());

		// log request
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase10ResponseImpl transferResponseData(ServiceResponse<FBS4DokResponseBO> asccResponse) {
		// Follows envelope, payload and response data down to RespFzgDok; if any link is null, a
		// NullPointerException is thrown.
		return new Fbs4Usecase10ResponseImpl(
				asccResponse.getServiceResponseBO().getPayload().getResponseData().getRespFzgDok());
	}
}
