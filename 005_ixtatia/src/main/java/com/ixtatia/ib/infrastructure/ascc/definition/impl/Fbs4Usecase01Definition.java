/*
 * Builds and reads the FBS4 UC01 exchange, which returns an edata value. The request gets the
 * "UC01" destination and a payload made of a shared request header and a body of four identifiers
 * from the request data. It also gets a default ASC header. The response is reduced to the edata
 * string wrapped in Fbs4Usecase01ResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4EDATARequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4EDATAResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC01;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC01;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase01ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class Fbs4Usecase01Definition extends BaseUsecaseDescription<FBS4EDATARequestBO, FBS4EDATAResponseBO, Fbs4Usecase01ResponseImpl> {

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase01Definition.class);
	private static final Usecase usecase = Usecase.FBS4_UC01;
	/**
	 * Source of the four request body fields, kept in addition to the client data that the base
	 * constructor extracts.
	 */
	private final BackendRequestData.Fbs4Usecase01RequestData rqData;

	public Fbs4Usecase01Definition(BackendRequestData.Fbs4Usecase01RequestData requestData) {
		super(usecase, requestData);
		this.rqData = requestData;
	}

	@Override
	public ServiceRequest<FBS4EDATARequestBO> createBaseServiceRequest() {
		ServiceRequest<FBS4EDATARequestBO> serviceRequest = new ServiceRequest<>();
		// Sets the destination before the base class attaches the business object and the client
		// data.
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC01");
		return serviceRequest;
	}

	@Override
	public FBS4EDATARequestBO createRqBusinessObject() {
		FBS4EDATARequestBO requestBO = new FBS4EDATARequestBO();

		// UC-01/Request/Payload/requestHeader
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		PayloadUC01 payload = new PayloadUC01();
		payload.setRequestHeader(requestHeader);

		// UC-01/Request/Payload/requestBody
		RequestBodyUC01 requestBody = new RequestBodyUC01();
		// The fields are copied one to one from the request data, and nulls pass through
		// unchanged.
		requestBody.setFin(rqData.getFin());
		requestBody.setSnrKey(rqData.getSnrKey());
		requestBody.setASnrKey(rqData.getASnrKey());
		requestBody.setKid(rqData.getKid());
		// Logs the whole body, including all four identifiers, at debug level.
		logger.debug(requestBody.toString());

		payload.setRequestBody(requestBody);

		// UC-01/Request/ascHeader
		AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();

		requestBO.setAscHeader(ascHeader);
		requestBO.setPayload(payload);
		return requestBO;
	}

	@Override
	public Fbs4Usecase01ResponseImpl transferResponseData(ServiceResponse<FBS4EDATAResponseBO> asccResponse) {
		IServiceFunction serviceFunction = asccResponse.getServiceResponseBO();

		// The cast relies on the service returning FBS4EDATAResponseBO; any other type throws
		// ClassCastException.
		FBS4EDATAResponseBO responseBO = (FBS4EDATAResponseBO) serviceFunction;
		// Payload and response data are dereferenced directly, so both are expected to be present.
		String edata = responseBO.getPayload().getResponseData().getEdata();
		return new Fbs4Usecase01ResponseImpl(edata);
	}
}
