/*
 * Describes the FBS4 UC05 transaction, which sends a fin together with an encoded result gardata
 * value and receives the fin and a decoded gardata value back. createRqBusinessObject copies both
 * request fields into a UC05 body under the default request and ASC headers. transferResponseData
 * passes the two returned fields into Fbs4Usecase05ResponseImpl. This class has no fallback route
 * and no response matching.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.Uc05;
import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4ResultGardataRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4ResultGardataResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC05;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC05;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.json.fbs4_27.Uc05.Uc05Response.Payload.ResponseData;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase05ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Transaction description for the encoded result gardata (FBS4 UC05)
 */
public final class Fbs4Usecase05Definition extends BaseUsecaseDescription<FBS4ResultGardataRequestBO, FBS4ResultGardataResponseBO, Fbs4Usecase05ResponseImpl>{
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase05Definition.class);
	private static final Usecase usecase = Usecase.FBS4_UC05;

	private final BackendRequestData.Fbs4Usecase05RequestData requestData;

	/**
	 * Constructor
	 *
	 * @param requestData the data to send with the request
	 */
	public Fbs4Usecase05Definition(BackendRequestData.Fbs4Usecase05RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;
	}

	@Override
	public ServiceRequest<FBS4ResultGardataRequestBO> createBaseServiceRequest() {
		// Empty envelope with its destination set by WorkaroundFbs4DestinationFiller; the UC05
		// content is built separately in createRqBusinessObject.
		ServiceRequest<FBS4ResultGardataRequestBO> serviceRequest = new ServiceRequest<>();
		WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
		return serviceRequest;
	}

	@Override
	public FBS4ResultGardataRequestBO createRqBusinessObject() {
		FBS4ResultGardataRequestBO serviceRequestBO = new FBS4ResultGardataRequestBO();
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();
		PayloadUC05 payload = new PayloadUC05();
		payload.setRequestHeader(requestHeader);

		RequestBodyUC05 requestBody = new RequestBodyUC05();
		requestBody.setFin(requestData.getFin());
		// The encoded value is forwarded as it is; no decoding or validation happens in this
		// class.
		requestBody.setResultGardataEnc(requestData.getResultGardataEnc());

		// The body is logged after both fields are set, so the debug line shows the complete
		// outgoing content.
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase05ResponseImpl transferResponseData(ServiceResponse<FBS4ResultGardataResponseBO> asccResponse) {
		// A null response BO, payload or response data throws NullPointerException here.
		// Individual fields of responseData may still be null and are passed on unchanged to the
		// response object.
		Uc05.Uc05Response.Payload.ResponseData responseData = asccResponse.getServiceResponseBO().getPayload().getResponseData();
		return new Fbs4Usecase05ResponseImpl(responseData.getFin(), responseData.getResultGardataDec());
	}
}
