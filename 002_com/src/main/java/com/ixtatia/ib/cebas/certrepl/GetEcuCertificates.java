/*
 * Thin entry point for fetching ECU certificates. It holds one context, given at construction, and
 * passes each request to it unchanged. It returns that context's response or lets its
 * IbBackendException through.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class GetEcuCertificates {
	
	private final GetEcuCertificatesContext context;
	
	GetEcuCertificates(GetEcuCertificatesContext context) {
		this.context = context;
	}
	
	BackendResponseData.GetEcuCertificatesResponse execute(BackendRequestData.GetEcuCertificatesRequestData requestData) throws IbBackendException{
		return context.execute(requestData);
	}
}
