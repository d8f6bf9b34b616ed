/*
 * Adds the reverse step, turning an ASCC ServiceResponse back into the backend Response subtype.
 * Together with transferRequestData it brackets the typed service call that
 * OnlineUsecaseDefinition performs.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

public interface ResponseHandlingUsecaseDefinition<AsccReq extends IServiceFunction,AsccResp extends IServiceFunction, IbReq extends Request, IbResp extends Response> 
	extends RequestHandlingUsecaseDefinition<AsccReq, IbReq> {
	
	IbResp transferResponseData(final ServiceResponse<AsccResp> asccResponse) throws IbBackendException, OnlineRequestAccessException;
}
