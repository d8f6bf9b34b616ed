/*
 * Builds the FBS4 UC11 login request and converts the reply into a map of per-use-case rights.
 * createRqBusinessObject places the user id and password from requestData in a RequestLoginUC11
 * inside the body, next to the shared request and ASC headers, and logs only the user id.
 * transferResponseData reads one nullable Boolean flag per use case from the ResponseLogin and
 * copies each present flag into a map keyed by the use case name. Fbs4Usecase11ResponseImpl then
 * receives that map. createBaseServiceRequest sets the envelope destination in the same way as the
 * other FBS4 definitions.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.fbs4_27.AscHeader;
import com.ixtatia.ascc.json.fbs4_27.FBS4LoginRequestBO;
import com.ixtatia.ascc.json.fbs4_27.FBS4LoginResponseBO;
import com.ixtatia.ascc.json.fbs4_27.PayloadUC11;
import com.ixtatia.ascc.json.fbs4_27.RequestBodyUC11;
import com.ixtatia.ascc.json.fbs4_27.RequestHeader;
import com.ixtatia.ascc.json.fbs4_27.RequestLoginUC11;
import com.ixtatia.ascc.json.fbs4_27.ResponseLogin;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase11ResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.Fbs4_27Util;
import com.ixtatia.ib.infrastructure.ascc.util.WorkaroundFbs4DestinationFiller;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Maps;

import java.util.Map;

public final class Fbs4Usecase11Definition
		extends BaseUsecaseDescription<FBS4LoginRequestBO, FBS4LoginResponseBO, Fbs4Usecase11ResponseImpl> {
	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Usecase11Definition.class);

	private static final Usecase usecase = Usecase.FBS4_UC11;
	/**
	 * Typed field so getUserId and getPassword can be read directly when building the login body.
	 */
	private final BackendRequestData.Fbs4Usecase11RequestData requestData;

	public Fbs4Usecase11Definition(BackendRequestData.Fbs4Usecase11RequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;

	}

	@Override
	public ServiceRequest<FBS4LoginRequestBO> createBaseServiceRequest() {
		final ServiceRequest<FBS4LoginRequestBO> serviceRequest = new ServiceRequest<>();
		// the FBS4 destination is always filled with the fixed UC06 value
		WorkaroundFbs4DestinationFiller.fill(serviceRequest, "UC06");
		return serviceRequest;
	}

	@Override
	public FBS4LoginRequestBO createRqBusinessObject() {
		final FBS4LoginRequestBO serviceRequestBO = new FBS4LoginRequestBO();
		final RequestHeader requestHeader = Fbs4_27Util.createRequestHeader();

		final PayloadUC11 payload = new PayloadUC11();
		payload.setRequestHeader(requestHeader);

		final RequestBodyUC11 requestBody = new RequestBodyUC11();
		final RequestLoginUC11 reqLogin = new RequestLoginUC11();
		reqLogin.setUserId(requestData.getUserId());
		// The password appears only in this nested login object; the debug line below builds its
		// text from the user id alone.
		reqLogin.setPassWd(requestData.getPassword());
		requestBody.setReqLogin(reqLogin);

		// log request without the password
		logger.debug("login request for user " + requestData.getUserId());

		payload.setRequestBody(requestBody);

		final AscHeader ascHeader = Fbs4_27Util.createDefaultAscHeader();
		serviceRequestBO.setAscHeader(ascHeader);
		serviceRequestBO.setPayload(payload);

		return serviceRequestBO;
	}

	/**
	 * Skips null flags, so a key appears in the map only when the reply reported a value for it.
	 * For example, if isRechtUC03 returns null, the map has no "UC03" entry, and a lookup yields
	 * null rather than Boolean.FALSE.
	 */
	private void addUserRight(Map<String, Boolean> map, String uc, Boolean right) {
		if (right != null)
			map.put(uc, right);
	}

	@Override
	public Fbs4Usecase11ResponseImpl transferResponseData(ServiceResponse<FBS4LoginResponseBO> asccResponse) {
		// Guava's Maps.newHashMap returns a new mutable HashMap, which addUserRight fills below.
		Map<String, Boolean> userRights = Maps.newHashMap();
		FBS4LoginResponseBO response = asccResponse.getServiceResponseBO();

		final ResponseLogin responseLogin = response.getPayload().getResponseData();
		// The 26 calls use 26 distinct keys, so no entry overwrites another, and the finished map
		// holds at most 26 entries. The key strings are what callers of Fbs4Usecase11ResponseImpl
		// see, so renaming one changes the lookup key.
		addUserRight(userRights, "UC01", responseLogin.isRechtUC01());
		addUserRight(userRights, "UC02A", responseLogin.isRechtUC02A());
		addUserRight(userRights, "UC02B", responseLogin.isRechtUC02B());
		addUserRight(userRights, "UC03", responseLogin.isRechtUC03());
		addUserRight(userRights, "UC04A", responseLogin.isRechtUC04A());
		addUserRight(userRights, "UC04B", responseLogin.isRechtUC04B());
		addUserRight(userRights, "UC05", responseLogin.isRechtUC05());
		addUserRight(userRights, "UC06", responseLogin.isRechtUC06());
		addUserRight(userRights, "UC07", responseLogin.isRechtUC07());
		addUserRight(userRights, "UC08A", responseLogin.isRechtUC08A());
		addUserRight(userRights, "UC08B", responseLogin.isRechtUC08B());
		addUserRight(userRights, "UC09", responseLogin.isRechtUC09());
		addUserRight(userRights, "UC10", responseLogin.isRechtUC10());
		addUserRight(userRights, "UC11", responseLogin.isRechtUC11());
		addUserRight(userRights, "UC12", responseLogin.isRechtUC12());
		addUserRight(userRights, "UC13", responseLogin.isRechtUC13());
		addUserRight(userRights, "UC14A", responseLogin.isRechtUC14A());
		addUserRight(userRights, "UC14B", responseLogin.isRechtUC14B());
		addUserRight(userRights, "UC15A", responseLogin.isRechtUC15A());
		addUserRight(userRights, "UC15B", responseLogin.isRechtUC15B());
		addUserRight(userRights, "UC16", responseLogin.isRechtUC16());
		addUserRight(userRights, "UC17", responseLogin.isRechtUC17());
		addUserRight(userRights, "UC18", responseLogin.isRechtUC18());
		addUserRight(userRights, "UC19", responseLogin.isRechtUC19());
		addUserRight(userRights, "UC20", responseLogin.isRechtUC20());
		addUserRight(userRights, "UC21", responseLogin.isRechtUC21());

		return new Fbs4Usecase11ResponseImpl(userRights);
	}
}
