/*
 * Declares the request-side conversion step, which turns a backend Request subtype into an ASCC
 * ServiceRequest typed by the service function and may fail with OnlineRequestAccessException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;

public interface RequestHandlingUsecaseDefinition<AsccReq extends IServiceFunction, IbReq extends Request> {
	
	ServiceRequest<AsccReq> transferRequestData(final IbReq ibRequest) throws OnlineRequestAccessException;
}
