/*
 * Joins the inherited request and response conversions with a default method that sends the
 * converted ASCC request over an IAsccOnline connection, using the given timeout. Any
 * AsccException is printed and rethrown as an IbBackendException built from that throwable, so
 * callers see only the backend exception type.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

public interface OnlineUsecaseDefinition<AsccReq extends IServiceFunction, AsccResp extends IServiceFunction, 
	IbReq extends Request, IbResp extends Response> extends ResponseHandlingUsecaseDefinition<AsccReq, AsccResp, IbReq, IbResp> {
	
	
	default ServiceResponse<AsccResp> executeServiceCallOnline(ServiceRequest<AsccReq> asccRequest, IbReq ibRequest, 
			long timeoutMillis, IAsccOnline ibConnection) throws OnlineRequestAccessException, IbBackendException {
		try {
			return ibConnection.executeServiceCall(asccRequest, timeoutMillis);
		} catch (AsccException e) {
			e.printStackTrace();
			// The cause is attached through the builder, and the usecase recorded is
			// GET_AGGREGATE_INFO for every caller of this default method.
			throw IbBackendExceptionBuilder.byThrowable(Usecase.GET_AGGREGATE_INFO, e).build();
		}
	}


}
