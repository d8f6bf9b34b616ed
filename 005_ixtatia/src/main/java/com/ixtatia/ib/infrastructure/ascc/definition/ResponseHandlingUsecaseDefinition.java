/*
 * Adds the response side to request handling: the three request members are declared again
 * unchanged, and transferResponseData turns a ServiceResponse carrying AsccResp into the IB-side
 * IbResp.
 */
package com.ixtatia.ib.infrastructure.ascc.definition;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 * AsccResp bounds the ASCC payload type and IbResp the result type; both carry through to
 * OnlineUsecaseDefinition and FallbackUsecaseDefinition.
 */
public interface ResponseHandlingUsecaseDefinition<AsccResp extends IServiceFunction, IbResp extends Response>
		extends RequestHandlingUsecaseDefinition {

	@Override
	Usecase getUsecase();

	@Override
	String getDescription();

	@Override
	ServiceRequest<? extends IServiceFunction> createServiceRequest() throws BackendException;

	/**
	 * This method transfers the customer relevant data from ASCC response object to
	 * IB response object.
	 *
	 */
	IbResp transferResponseData(ServiceResponse<AsccResp> asccResponse) throws BackendException;
}
