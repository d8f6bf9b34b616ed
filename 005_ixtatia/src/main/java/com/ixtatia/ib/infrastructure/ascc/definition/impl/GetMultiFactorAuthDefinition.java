/*
 * Builds the request for the multi-factor-auth status service from the caller's request data and
 * turns the service's reply into a response object. The constructor passes the use case
 * GET_MFA_STATE and the request data to the base class and also keeps the data here.
 * createRqBusinessObject copies the force-login flag into the request and logs it.
 * transferResponseData reads the MFA status out of the reply's business object.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.uis.v1xx.MfaStatusRequestBO;
import com.ixtatia.ascc.json.uis.v1xx.MfaStatusResponseBO;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.GetMultiFactorAuthResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class GetMultiFactorAuthDefinition
		extends BaseUsecaseDescription<MfaStatusRequestBO, MfaStatusResponseBO, GetMultiFactorAuthResponseImpl> {
	
	private static final IBProtocol						logger	= IBProtocol.getLogger(GetMultiFactorAuthDefinition.class);
	private static final Usecase						usecase = Usecase.GET_MFA_STATE;
	/**
	 * Typed copy of the data also handed to the base class; the request builder reads the
	 * force-login flag from it.
	 */
	private final BackendRequestData.GetMultiFactorAuthRequestData requestData;
	
	public GetMultiFactorAuthDefinition(BackendRequestData.GetMultiFactorAuthRequestData requestData) {
		super(usecase, requestData);
		this.requestData = requestData;
	}
	
	@Override
	public MfaStatusRequestBO createRqBusinessObject() {
		MfaStatusRequestBO serviceRequestBO = new MfaStatusRequestBO();
		
        logger.debug("Request content (specific):");
		boolean forceLogin = requestData.isForceLogin();
        logger.debug(" -forceLogin: " + forceLogin);
        // The force-login flag becomes the require-MFA field, so true asks the service to require
        // MFA.
        serviceRequestBO.setRequireMfa(forceLogin);

		List<String[]> logTable = new ArrayList<>();
		// Header row in italics, logged as a table under getDescription() as its title.
		logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });
		logTable.add(new String[] { "Force Login", Boolean.toString(forceLogin) });
		logger.logInfoTable(getDescription(), logTable);
		
		return serviceRequestBO;
	}
	
	@Override
	public GetMultiFactorAuthResponseImpl transferResponseData(ServiceResponse<MfaStatusResponseBO> asccResponse) {
		return new GetMultiFactorAuthResponseImpl(
				asccResponse.getServiceResponseBO().isMfaStatus());
	}
}
