/*
 * Describes the FBS4 UC08 transaction, which sends the same fin, act and mask fields as UC04 and
 * reads back an enDisKids value. Unlike UC04, it has no fallback flag and no response matching.
 * The request always uses the default request and ASC headers, and transferResponseData simply
 * unwraps enDisKids into Fbs4Usecase08ResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsUC08RequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsUC08ResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC08;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC08;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase08ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Transaction description for enabling / disabling kids (FBS4 UC08)
 */
public final  class Fbs4Usecase08Definition extends BaseUsecaseDescription<FBS4EnDisKidsUC08RequestBO, FBS4EnDisKidsUC08ResponseBO, Fbs4Usecase08ResponseImpl>{
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase08Definition.class);
	private static final Usecase usecase = Usecase.FBS4_UC08;

	private final BackendRequestData.Fbs4Usecase08RequestData requestData;

	/**
	 * Constructor
	 *
	 * @param requestData the data to send with the request
	 */
	public Fbs4Usecase08Definition(BackendRequestData.Fbs4Usecase08RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;
	}

	@Override
	public ServiceRequest<FBS4EnDisKidsUC08RequestBO> createBaseServiceRequest() {
		// Empty envelope whose destination fields are filled by WorkaroundFbs4DestinationFiller.
		ServiceRequest<FBS4EnDisKidsUC08RequestBO> serviceRequest = new ServiceRequest<>();
		WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
		return serviceRequest;
	}

	@Override
	public FBS4EnDisKidsUC08RequestBO createRqBusinessObject() {

		FBS4EnDisKidsUC08RequestBO serviceRequestBO = new FBS4EnDisKidsUC08RequestBO();
		// The no-argument header helper is used here, so this usecase has no route choice, unlike
		// createRequestHeader(isFallback) in UC04.
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
		PayloadUC08 payload = new PayloadUC08();
		payload.setRequestHeader(requestHeader);

		RequestBodyUC08 requestBody = new RequestBodyUC08();
		// Act and mask are copied exactly as given; the body does not combine or check them.
		requestBody.setFin(requestData.getFin());
		requestBody.setEnDisKidsAct(requestData.getEnDisKidsAct());
		requestBody.setEnDisKidsMask(requestData.getEnDisKidsMask());

		logger.debug(requestBody.toString());
		payload.setRequestBody(requestBody);

		AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);
		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase08ResponseImpl transferResponseData(ServiceResponse<FBS4EnDisKidsUC08ResponseBO> asccResponse) {
		// Without null checks, a response lacking a payload or response data throws
		// NullPointerException instead of yielding a response object.
		return new Fbs4Usecase08ResponseImpl(asccResponse.getServiceResponseBO().getPayload().getResponseData()
				.getEnDisKids());
	}
}
