/*
 * Variant of the system activation import request that takes fin, diogenesName, crin and segment81
 * instead of hardware and software part numbers. Request data is built by the backend service's
 * factory, checked by validateGetSysActImport2 and sent with getSysActImport2. Unlike
 * GetSysActImport, the response's format is also checked by BackendResponseFormatValidator, and
 * only then does getSystemActivationImport read the string out.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSysActImport2RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetSysActImport2Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetSysActImport2
		extends BaseUsecaseDefaultImpl<GetSysActImport2RequestData, GetSysActImport2Response> {
	
	private static final Usecase usecase = GetSysActImport2RequestData.usecase;
	
	private final String fin;
	private final String diogenesName;
	private final String crin;
	private final String segment81;
	
	public GetSysActImport2(String fin, String diogenesName, String crin, String segment81) {
		super(usecase);
		this.fin = fin;
		this.diogenesName = diogenesName;
		this.crin = crin;
		this.segment81 = segment81;
	}
	
	@Override
	GetSysActImport2RequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createGetSysActImport2RequestData(fin, diogenesName, crin,
				segment81);
	}
	
	@Override
	void validateRequestData(GetSysActImport2RequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateGetSysActImport2(usecase, requestData);
	}
	
	@Override
	GetSysActImport2Response sendRequest(GetSysActImport2RequestData requestData) throws IbBackendException {
		return getBackendBlService().getSysActImport2(requestData);
	}
	
	@Override
	void validateResponse(GetSysActImport2Response response) throws BackendDataValidationException {
		// Static format check that takes this use case together with the response. It is the only
		// code in this class that inspects the response before the accessor below reads from it.
		BackendResponseFormatValidator.validateGetSysActImport2(usecase, response);
	}
	
	public String getSystemActivationImport() {
		return super.getResponse().getSystemActivationImport();
	}
	
}
