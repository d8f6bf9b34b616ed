/*
 * Builds the FBS4 UC14 request and converts its reply into a Fbs4Usecase14ResponseImpl, following
 * the pattern shared with the other FBS4 definitions. createBaseServiceRequest gives the envelope
 * its destination. createRqBusinessObject wraps a default ASC header and a payload into a
 * FBS4EnDisMwsRequestBO. That payload holds a fresh request header and a body with the FIN and the
 * EnDisMwsAct value. transferResponseData keeps only the EnDisMws value from the reply. Since
 * requestData is final, each call builds from the same input.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisMwsRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisMwsResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC14;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC14;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase14ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase14Definition
		extends BaseUsecaseDescription<FBS4EnDisMwsRequestBO, FBS4EnDisMwsResponseBO, Fbs4Usecase14ResponseImpl> {
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase14Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC14;
	/**
	 * Held as its UC14 type, so getEnDisMwsAct can be read without a cast.
	 */
	private final BackendRequestData.Fbs4Usecase14RequestData requestData;

	public Fbs4Usecase14Definition(BackendRequestData.Fbs4Usecase14RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;

	}

	@Override
	public ServiceRequest<FBS4EnDisMwsRequestBO> createBaseServiceRequest() {
		final ServiceRequest<FBS4EnDisMwsRequestBO> serviceRequest = new ServiceRequest<>();
		// the FBS4 destination is always filled with the fixed UC06 value
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4EnDisMwsRequestBO createRqBusinessObject() {
		final FBS4EnDisMwsRequestBO serviceRequestBO = new FBS4EnDisMwsRequestBO();
		final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		final PayloadUC14 payload = new PayloadUC14();
		payload.setRequestHeader(requestHeader);

		final RequestBodyUC14 requestBody = new RequestBodyUC14();
		requestBody.setFin(requestData.getFin());
		// The value is passed through unchecked; any validation of it has to happen before this
		// point.
		requestBody.setEnDisMwsAct(requestData.getEnDisMwsAct());

		// log request
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase14ResponseImpl transferResponseData(ServiceResponse<FBS4EnDisMwsResponseBO> asccResponse) {
		// Descends envelope, payload and response data to EnDisMws; a null anywhere along the way
		// raises NullPointerException.
		return new Fbs4Usecase14ResponseImpl(
				asccResponse.getServiceResponseBO().getPayload().getResponseData().getEnDisMws());
	}
}
