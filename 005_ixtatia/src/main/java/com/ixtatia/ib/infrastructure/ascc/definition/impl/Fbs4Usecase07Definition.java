/*
 * Describes the FBS4 UC07 transaction, which sends fin, snrComp, snrEzs and adrComp and receives a
 * neutComp value. createRqBusinessObject maps the four request data fields one to one onto a UC07
 * body under the default request and ASC headers. transferResponseData unwraps neutComp into
 * Fbs4Usecase07ResponseImpl. No fallback route or response matching is defined.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4NeutCompRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4NeutCompResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC07;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC07;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase07ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Transaction description for FBS4 UC07
 */
public final class Fbs4Usecase07Definition extends BaseUsecaseDescription<FBS4NeutCompRequestBO, FBS4NeutCompResponseBO, Fbs4Usecase07ResponseImpl>{

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase07Definition.class);
	private static final Usecase usecase = Usecase.FBS4_UC07;

	private final BackendRequestData.Fbs4Usecase07RequestData requestData;

	/**
	 * Constructor
	 *
	 * @param requestData the data to send with the request
	 */
	public Fbs4Usecase07Definition(BackendRequestData.Fbs4Usecase07RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;
	}

	@Override
	public ServiceRequest<FBS4NeutCompRequestBO> createBaseServiceRequest() {
		// Empty envelope with its destination set by WorkaroundFbs4DestinationFiller; the payload
		// comes from createRqBusinessObject.
		ServiceRequest<FBS4NeutCompRequestBO> serviceRequest = new ServiceRequest<>();
		WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
		return serviceRequest;
	}

	@Override
	public FBS4NeutCompRequestBO createRqBusinessObject() {
		FBS4NeutCompRequestBO serviceRequestBO = new FBS4NeutCompRequestBO();
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
		PayloadUC07 payload = new PayloadUC07();
		payload.setRequestHeader(requestHeader);
		RequestBodyUC07 requestBody = new RequestBodyUC07();
		// Each of the four fields is copied unchanged, with no check for null or empty values.
		requestBody.setFin(requestData.getFin());
		requestBody.setSnrComp(requestData.getSnrComp());
		requestBody.setSnrEzs(requestData.getSnrEzs());
		requestBody.setAdrComp(requestData.getAdrComp());

		// The body is logged only after all four fields are set, so the debug line reflects the
		// full outgoing content.
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);
		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase07ResponseImpl transferResponseData(ServiceResponse<FBS4NeutCompResponseBO> asccResponse) {
		// The chained getters have no null checks, so a response lacking a payload or response
		// data throws NullPointerException here.
		return new Fbs4Usecase07ResponseImpl(asccResponse.getServiceResponseBO().getPayload().getResponseData().getNeutComp());
	}
}
