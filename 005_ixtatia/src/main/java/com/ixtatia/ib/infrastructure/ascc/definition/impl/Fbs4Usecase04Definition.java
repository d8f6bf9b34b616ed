/*
 * Describes the FBS4 UC04 transaction, which sends a fin with an act value and a mask, and also
 * takes part in fallback handling through FallbackUsecaseDefinition. The isFallback flag chosen at
 * construction selects the header variants in createRqBusinessObject, so one instance targets
 * either the normal or the fallback route for its whole life. On the response side, matchesRequest
 * compares the fin, act and mask echoed back with the values that were sent. transferResponseData
 * extracts the enDisKids value into Fbs4Usecase04ResponseImpl, while createBaseServiceResponse and
 * getRequestDataDescription supply an empty response object and a text form of the request data.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.Uc04;
import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4EnDisKidsResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC04;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC04;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.json.fbs4_27.Uc04.Uc04Response.Payload;
import com.ixtatia.ascc.json.fbs4_27.Uc04.Uc04Response.Payload.ResponseData;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.FallbackUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase04ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Objects;

/**
 * Transaction description for enabling / disabling kids (FBS4 UC04)
 */
public final class Fbs4Usecase04Definition extends BaseUsecaseDescription<FBS4EnDisKidsRequestBO, FBS4EnDisKidsResponseBO, Fbs4Usecase04ResponseImpl>
												implements FallbackUsecaseDefinition<FBS4EnDisKidsResponseBO, Fbs4Usecase04ResponseImpl> {

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase04Definition.class);
	private static final Usecase usecase = Usecase.FBS4_UC04;

	private final BackendRequestData.Fbs4Usecase04RequestData requestData;
	/**
	 * Fixed at construction and read only when the request header and ASC header are built.
	 */
	private final boolean isFallback;

	/**
	 * Constructor
	 * @param requestData the data to send with the request
	 * @param isFallback    true, if the transaction shall be performed on the fallback route of the ascc connection
	 */
	public Fbs4Usecase04Definition(BackendRequestData.Fbs4Usecase04RequestData requestData, boolean isFallback) {
		super(usecase, requestData);
		this.requestData = requestData;
		this.isFallback = isFallback;
	}

	@Override
	public ServiceRequest<FBS4EnDisKidsRequestBO> createBaseServiceRequest() {
		ServiceRequest<FBS4EnDisKidsRequestBO> serviceRequest = new ServiceRequest<>();
		WorkaroundFbs4DestinationFiller.fill(serviceRequest,"UC06");
		return serviceRequest;
	}

	@Override
	public FBS4EnDisKidsRequestBO createRqBusinessObject() {

		FBS4EnDisKidsRequestBO serviceRequestBO = new FBS4EnDisKidsRequestBO();
		// Both the request header here and the ASC header below are built from the same isFallback
		// value, so the two headers always agree on the route.
		RequestHeader requestHeader = Fbs4_27Util.createRequestHeader(isFallback);
		PayloadUC04 payload = new PayloadUC04();
		payload.setRequestHeader(requestHeader);

		RequestBodyUC04 requestBody = new RequestBodyUC04();
		requestBody.setFin(requestData.getFin());
		requestBody.setEnDisKidsAct(requestData.getEnDisKidsAct());
		requestBody.setEnDisKidsMask(requestData.getEnDisKidsMask());

		logger.debug(requestBody.toString());
		payload.setRequestBody(requestBody);


		AscHeader ascHeader = Fbs4_27Util.createAscHeader(isFallback);
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);
		return serviceRequestBO;
	}

	@Override
	public Fbs4Usecase04ResponseImpl transferResponseData(ServiceResponse<FBS4EnDisKidsResponseBO> asccResponse) {
		// Unlike matchesRequest, this makes no null checks: a missing payload or response data
		// throws NullPointerException.
		return new Fbs4Usecase04ResponseImpl(asccResponse.getServiceResponseBO().getPayload().getResponseData().getEnDisKids());
	}

	@Override
	public boolean matchesRequest(ServiceResponse<FBS4EnDisKidsResponseBO> asccResponse) {
		// Returns false rather than throwing when the payload or response data is absent, so an
		// incomplete response counts as no match; the service response BO itself is not checked
		// for null.
		Uc04.Uc04Response.Payload opPayload = asccResponse.getServiceResponseBO().getPayload();
		if (opPayload == null) {
			return false;
		}
		Uc04.Uc04Response.Payload.ResponseData responseData = opPayload.getResponseData();
		if (responseData ==  null) {
			return false;
		}
		// Logging happens only after both null checks pass, so an incomplete response leaves no
		// debug line.
		logResponseData(responseData);
		logger.debug(requestData.toString());

		// Objects.equals treats two nulls as equal, so a field unset on both sides still matches.
		// For example, equal fins with act and mask null on both sides give true, while an act set
		// on only one side gives false. The returned enDisKids value is not part of the
		// comparison.
		boolean match = Objects.equals(requestData.getFin(), responseData.getFin())
				&& Objects.equals(requestData.getEnDisKidsAct(), responseData.getEnDisKidsAct())
				&& Objects.equals(requestData.getEnDisKidsMask(), responseData.getEnDisKidsMask());
		logger.debug("Response matches request: " + match);
		return match;
	}

	private void logResponseData(Uc04.Uc04Response.Payload.ResponseData responseData) {
		logger.debug("UC04 ResponseData: fin = "+  responseData.getFin() + ", enDisKids = " + responseData.getEnDisKids()
				+ ", enDisKidsMask = " + responseData.getEnDisKidsMask() + ", enDisKidsAct = " + responseData.getEnDisKidsAct());
	}

	@Override
	public String getRequestDataDescription() {
		// Returns the request data's toString, which is the same text that matchesRequest logs.
		return requestData.toString();
	}

	@Override
	public FBS4EnDisKidsResponseBO createBaseServiceResponse() {
		// Returns a new, unfilled response BO on each call.
		return new FBS4EnDisKidsResponseBO();
	}
}
