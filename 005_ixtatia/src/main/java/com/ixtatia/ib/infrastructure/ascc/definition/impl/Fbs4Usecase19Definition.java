/*
 * Builds the FBS4 UC19 request and wraps its reply in a Fbs4Usecase19ResponseImpl.
 * createBaseServiceRequest sets the envelope destination. createRqBusinessObject builds a
 * FBS4ReqESsetRequestBO whose payload body carries only the FIN, next to the shared request and
 * ASC headers. transferResponseData differs from the other FBS4 definitions: it passes the whole
 * response business object on, instead of picking one field out of the payload. requestData is
 * final, so each call builds from the same input.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4ReqESsetRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4RespESsetResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC19;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC19;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase19ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase19Definition
		extends BaseUsecaseDescription<FBS4ReqESsetRequestBO, FBS4RespESsetResponseBO, Fbs4Usecase19ResponseImpl> {
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase19Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC19;
	/**
	 * Typed reference to the UC19 request data; of its getters, only getFin is used.
	 */
	private final BackendRequestData.Fbs4Usecase19RequestData requestData;

	public Fbs4Usecase19Definition(BackendRequestData.Fbs4Usecase19RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;

	}

	@Override
	public ServiceRequest<FBS4ReqESsetRequestBO> createBaseServiceRequest() {
		final ServiceRequest<FBS4ReqESsetRequestBO> serviceRequest = new ServiceRequest<>();
		// the FBS4 destination is always filled with the fixed UC06 value
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4ReqESsetRequestBO createRqBusinessObject() {
		final FBS4ReqESsetRequestBO serviceRequestBO = new FBS4ReqESsetRequestBO();
		final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		final PayloadUC19 payload = new PayloadUC19();
		payload.setRequestHeader(requestHeader);

		final RequestBodyUC19 requestBody = new RequestBodyUC19();
		// The FIN is the only field set on this body; the other FBS4 bodies here carry more.
		requestBody.setFin(requestData.getFin());

		// log request
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase19ResponseImpl transferResponseData(ServiceResponse<FBS4RespESsetResponseBO> asccResponse) {
		// No getter chain runs here, so an empty payload does not fail at this point; it reaches
		// Fbs4Usecase19ResponseImpl as it is.
		return new Fbs4Usecase19ResponseImpl(asccResponse.getServiceResponseBO());
	}
}
