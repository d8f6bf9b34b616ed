/*
 * Builds the FBS4 UC09 request and turns its reply into a Fbs4Usecase09ResponseImpl, as one
 * BaseUsecaseDescription implementation. createBaseServiceRequest produces the service envelope
 * and sets its destination. createRqBusinessObject fills a FBS4DiagRequestBO with a default ASC
 * header and a payload made of a generated request header plus a body carrying the FIN and DiagNr.
 * transferResponseData extracts the RespFzgDiag value from the reply. requestData is final, so
 * every call builds from the same input.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4DiagRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4DiagResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC09;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC09;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase09ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase09Definition
		extends BaseUsecaseDescription<FBS4DiagRequestBO, FBS4DiagResponseBO, Fbs4Usecase09ResponseImpl> {
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase09Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC09;
	/**
	 * Stored with its specific type, besides being passed to super, so getFin and getDiagNr can be
	 * called without a cast.
	 */
	private final BackendRequestData.Fbs4Usecase09RequestData requestData;

	public Fbs4Usecase09Definition(BackendRequestData.Fbs4Usecase09RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;

	}

	@Override
	public ServiceRequest<FBS4DiagRequestBO> createBaseServiceRequest() {
		final ServiceRequest<FBS4DiagRequestBO> serviceRequest = new ServiceRequest<>();
		// the FBS4 destination is always filled with the fixed UC06 value
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4DiagRequestBO createRqBusinessObject() {
		final FBS4DiagRequestBO serviceRequestBO = new FBS4DiagRequestBO();
		// Both the request header here and the ASC header below come from Fbs4_27Util, the same
		// helpers the other FBS4 definitions use.
		final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		final PayloadUC09 payload = new PayloadUC09();
		payload.setRequestHeader(requestHeader);

		final RequestBodyUC09 requestBody = new RequestBodyUC09();
		requestBody.setFin(requestData.getFin());
		requestBody.setDiagNr(requestData.getDiagNr());

		// log request
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase09ResponseImpl transferResponseData(ServiceResponse<FBS4DiagResponseBO> asccResponse) {
		// Walks envelope, payload and response data to RespFzgDiag; a null at any step of this
		// chain throws NullPointerException instead of yielding an empty response.
		return new Fbs4Usecase09ResponseImpl(
				asccResponse.getServiceResponseBO().getPayload().getResponseData().getRespFzgDiag());
	}
}
