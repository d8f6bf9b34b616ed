/*
 * Requests a system activation import string from the backend. The five constructor values go to
 * the request data factory reached through the backend service, and validateGetSysActImport checks
 * the built data before getSysActImport sends it. No response hook is overridden, and
 * getSystemActivationImport reads the string from the response the base class holds.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetSysActImportRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetSysActImportResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

public class GetSysActImport
		extends BaseUsecaseDefaultImpl<GetSysActImportRequestData, GetSysActImportResponse> {
	
	private static final Usecase usecase = GetSysActImportRequestData.usecase;
	
	private final String fin;
	private final String diogenesName;
	private final String hwPartnr;
	private final List<String> swPartnrs;
	private final String crin;
	
	public GetSysActImport(String fin, String diogenesName, String hwPartnr, final List<String> swPartnrs,
			String crin) {
		super(usecase);
		this.fin = fin;
		this.diogenesName = diogenesName;
		this.hwPartnr = hwPartnr;
		this.swPartnrs = swPartnrs;
		this.crin = crin;
	}
	
	@Override
	GetSysActImportRequestData createRequestData() {
		// The factory is reached through the backend service rather than through
		// getRequestDataFactory(). The swPartnrs list is handed on as the same reference, so
		// changes made to it by the caller before this runs are seen here.
		return getBackendBlService().getRequestDataFactory().createGetSysActImportRequestData(fin, diogenesName,
				hwPartnr, swPartnrs, crin);
	}
	
	@Override
	void validateRequestData(GetSysActImportRequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateGetSysActImport(usecase, requestData);
	}
	
	@Override
	GetSysActImportResponse sendRequest(GetSysActImportRequestData requestData) throws IbBackendException {
		return getBackendBlService().getSysActImport(requestData);
	}
	
	public String getSystemActivationImport() {
		return super.getResponse().getSystemActivationImport();
	}
	
}
