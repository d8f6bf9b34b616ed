/*
 * Extends response handling with a step that sends a built request through an IAsccOnline client
 * and returns the typed response.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

public interface OnlineUsecaseDefinition<AsccResp extends IServiceFunction, IbResp extends Response>
		extends ResponseHandlingUsecaseDefinition<AsccResp, IbResp> {

	/**
	 * BaseUsecaseDescription passes this as the timeout argument of executeServiceCall.
	 */
	long TIMEOUT = 120_000;

	ServiceResponse<AsccResp> executeServiceCallOnline(ServiceRequest<? extends IServiceFunction> asccRequest,
													   IAsccOnline asccOnline) throws BackendException;
}
