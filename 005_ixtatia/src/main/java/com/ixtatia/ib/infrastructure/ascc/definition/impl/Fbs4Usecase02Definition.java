/*
 * Builds and reads the FBS4 UC02 exchange, which returns compdata and can run in a fallback mode.
 * The isFallback flag selects the variants of the request header and the ASC header. The request
 * carries the "UC06" destination and four identifiers. matchResponses, inherited from
 * FallbackUsecaseDefinition, keeps only responses whose echoed identifiers all equal the
 * request's. transferResponseData then extracts compdata from such a response.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4COMPDATARequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4COMPDATAResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC02;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC02;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.json.fbs4_27.Uc02.Uc02Response;
import com.ixtatia.ascc.json.fbs4_27.Uc02.Uc02Response.Payload.ResponseData;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase02ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Objects;

public final class Fbs4Usecase02Definition
		extends
			BaseUsecaseDescription<FBS4COMPDATARequestBO, FBS4COMPDATAResponseBO, Fbs4Usecase02ResponseImpl>
		implements
			FallbackUsecaseDefinition<FBS4COMPDATAResponseBO, Fbs4Usecase02ResponseImpl> {

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase02Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC02;

	private final BackendRequestData.Fbs4Usecase02RequestData requestData;

	/**
	 * Fixed per instance by the caller and forwarded to both header builders; nothing else in this
	 * class reads it.
	 */
	private final boolean isFallback;

	public Fbs4Usecase02Definition(BackendRequestData.Fbs4Usecase02RequestData requestData, boolean isFallback) {
		super(usecase, requestData);
		this.requestData = requestData;
		this.isFallback = isFallback;
	}

	@Override
	public ServiceRequest<FBS4COMPDATARequestBO> createBaseServiceRequest() {
		ServiceRequest<FBS4COMPDATARequestBO> serviceRequest = new ServiceRequest<>();
		// The destination code is "UC06"; it is set before the business object and client data are
		// attached.
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4COMPDATARequestBO createRqBusinessObject() {
		FBS4COMPDATARequestBO requestBO = new FBS4COMPDATARequestBO();

		// UC-02/Request/Payload/requestHeader
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader(isFallback);

		PayloadUC02 payload = new PayloadUC02();
		payload.setRequestHeader(requestHeader);

		// UC-02/Request/Payload/requestBody
		RequestBodyUC02 requestBody = new RequestBodyUC02();
		// These are the same four identifiers that matchesRequest later compares against the
		// response.
		requestBody.setFin(requestData.getFin());
		requestBody.setAdrComp(requestData.getAdrComp());
		requestBody.setASnrComp(requestData.getASnrComp());
		requestBody.setSnrComp(requestData.getSnrComp());
		logger.debug(requestBody.toString());
		payload.setRequestBody(requestBody);

		// UC-02/Request/ascHeader
		AscHeader ascHeader = Fbs4_27Util.createAscHeader(isFallback);

		requestBO.setAscHeader(ascHeader);
		requestBO.setPayload(payload);
		return requestBO;
	}

	@Override
	public Fbs4Usecase02ResponseImpl transferResponseData(ServiceResponse<FBS4COMPDATAResponseBO> asccResponse) {

		// Payload and response data are dereferenced directly; responses lacking them are filtered
		// out beforehand only when matchResponses ran first.
		FBS4COMPDATAResponseBO serviceResponseBO = (FBS4COMPDATAResponseBO) asccResponse.getServiceResponseBO();
		String compdata = serviceResponseBO.getPayload().getResponseData().getCompdata();
		return new Fbs4Usecase02ResponseImpl(compdata);
	}

	/**
	 * Checks the response data against the given request data to validate that the
	 * response matches the request. If so true is given back.
	 */
	@Override
	public boolean matchesRequest(ServiceResponse<FBS4COMPDATAResponseBO> asccResponse) {

		Uc02Response.Payload payload = ((FBS4COMPDATAResponseBO) asccResponse.getServiceResponseBO()).getPayload();
		// A missing payload or missing response data counts as no match, so matchResponses drops
		// such responses instead of failing on them.
		if (payload == null) {
			return false;
		}
		ResponseData responseData = payload.getResponseData();
		if (responseData == null) {
			return false;
		}

		// Both sides are logged at debug level, then all four fields must be equal under
		// Objects.equals, where two nulls count as equal. Example: request fin "F1" with snrComp
		// null against response fin "F1" with snrcomp null, other pairs equal, gives true; a
		// response fin of "F2" gives false.
		logResponseData(responseData);
		logger.debug(requestData.toString());

		// @formatter:off
		boolean match =
				Objects.equals(requestData.getFin(), responseData.getFin()) &&
				Objects.equals(requestData.getAdrComp(), responseData.getAdrComp()) &&
				Objects.equals(requestData.getASnrComp(), responseData.getASnrComp()) &&
				Objects.equals(requestData.getSnrComp(), responseData.getSnrcomp());
		logger.debug("Response matches request: " + match);
		// @formatter:on
		return match;
	}

	/**
	 * Writes the echoed identifiers at debug level before the comparison runs.
	 */
	private void logResponseData(ResponseData responseData) {
		logger.debug("UC02 ResponseData: fin = " + responseData.getFin() + ", adrComp = "
				+ responseData.getAdrComp() + ", snrComp = " + responseData.getSnrcomp()
				+ ", aSrnComp = " + responseData.getASnrComp());
	}

	@Override
	public String getRequestDataDescription() {
		// Text attached to the E0036 and E0034 errors raised by matchResponses; it comes straight
		// from the request data's toString.
		return requestData.toString();
	}

	@Override
	public FBS4COMPDATAResponseBO createBaseServiceResponse() {
		// Returns a new FBS4COMPDATAResponseBO on each call.
		return new FBS4COMPDATAResponseBO();
	}

}
