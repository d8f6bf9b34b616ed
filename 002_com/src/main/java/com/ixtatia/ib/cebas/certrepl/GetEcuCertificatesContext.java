/*
 * Sends an ECU certificate request to the backend online. execute first logs the request's
 * toString text at info level. executeRequest then builds a new GetEcuCertificatesOnline use case
 * around that request and returns what its execute yields.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetEcuCertificatesOnline;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class GetEcuCertificatesContext {
	private static final IBProtocol logger = IBProtocol.getLogger(GetEcuCertificatesContext.class);

	public GetEcuCertificatesContext() {
	}

	
	BackendResponseData.GetEcuCertificatesResponse execute(BackendRequestData.GetEcuCertificatesRequestData requestData) throws IbBackendException {		
		// requestData must not be null, since toString is called on it before any use case is
		// built.
		logger.info("GetEcuCertificatesOnline request for " + requestData.toString());
		return executeRequest(requestData);
	}
	
	private BackendResponseData.GetEcuCertificatesResponse executeRequest(BackendRequestData.GetEcuCertificatesRequestData requestData) throws IbBackendException {
		
		// A fresh use-case object is made for each call, so this context keeps no request state
		// between calls.
		GetEcuCertificatesOnline getEcuCertificatesOnline = new GetEcuCertificatesOnline(requestData);
		return getEcuCertificatesOnline.execute();
	}	
	
}
