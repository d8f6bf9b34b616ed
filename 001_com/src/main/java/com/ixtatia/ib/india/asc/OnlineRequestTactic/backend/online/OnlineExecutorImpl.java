/*
 * Runs one use case's request synchronously against the ASCC online client and returns the use
 * case's IB response. execute goes through four steps in a fixed order: build the ASCC service
 * request with the inherited createServiceRequest, let the use case definition perform the online
 * call, reject a response whose total state is an error, and convert the result with the inherited
 * ibResponseFromAsccResponse. The use case definition goes to the superclass and is also kept
 * here, because only this class makes the online call through it. Both fields are final and set in
 * the constructor.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.AbstractResponseHandlingExecutor;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineUsecaseDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Response;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Executor of immediately executed service requests which contains common,
 * use-case-independent implementation behavior specific for fast and normally
 * therefore usually online requests.
 * 
 * Here some common online specific behavior is allocated, e.g. specific state evaluation:
 * 'as fast as' could be equal to online. 
 */
public class OnlineExecutorImpl<AsccReq extends IServiceFunction, AsccResp extends IServiceFunction,
IbReq extends Request, IbResp extends Response> extends AbstractResponseHandlingExecutor<AsccReq, AsccResp, IbReq, IbResp>
		implements OnlineExecutor<IbReq, IbResp>{
	
	private static final Logger logger = LogManager.getLogger(OnlineExecutorImpl.class);

	/**
	 * Passed unchanged as the timeout argument of every executeServiceCallOnline call made by this
	 * class.
	 */
	private static final long TIMEOUT = 120000L;

	/**
	 * The same object is handed to the superclass, which uses it to build and convert requests;
	 * this copy is used only for the online call.
	 */
	private final OnlineUsecaseDefinition<AsccReq, AsccResp, IbReq, IbResp> usecaseDefinition;
	private final IAsccOnline asccOnline;

	/**
	 * Ctr.
	 */
	public OnlineExecutorImpl(OnlineUsecaseDefinition<AsccReq, AsccResp, IbReq, IbResp> usecaseDefinition,
							  IAsccOnline asccOnline, MetainfoProvider metaInfoProvider) {
		super(usecaseDefinition, metaInfoProvider);
		this.usecaseDefinition = usecaseDefinition;
		this.asccOnline = asccOnline;
	}

	/**
	 * [{@inheritDoc})
	 */
	@Override
	public IbResp execute(final IbReq request) throws IbBackendException, OnlineRequestAccessException {
		
		logger.debug("--- START IbAscc-Task ---");

		logger.debug(String.format("Executing request %s.", request));

		logger.debug("<<<<< Step 1: Prepare request... >>>>>");
		// Must run first: the ASCC request built here is the input to the online call in step 2.
		ServiceRequest<AsccReq> asccRequest = createServiceRequest(request);
		
		logger.debug("<<<<< Step 2: Execute request... >>>>>");
		ServiceResponse<AsccResp> asccResponse;
		{			
			// The definition performs the call with the asccOnline client, and it also gets the
			// original IB request alongside the built ASCC request.
			asccResponse = usecaseDefinition.executeServiceCallOnline(asccRequest, request, TIMEOUT, asccOnline);
		}
		
		logger.debug("<<<<< Step 3: Handle error information... >>>>>");
		// A response in an error state ends the request with the backend's code, source and message.
		ResponseState responseState = asccResponse == null ? null : asccResponse.getTotalState();
		// Any nonzero state counts as an error. State 0 passes here even when message fields are
		// set, and a null response or a missing total state skips this check entirely.
		if (responseState != null && responseState.getState() != 0) {
			throw IbBackendExceptionBuilder.byCode(Usecase.GET_AGGREGATE_INFO, responseState.getMsgCode())
					.withState(responseState.getState()).withSource(responseState.getMsgSource())
					.withMessage(responseState.getMsg()).build();
		}

		logger.debug("<<<<< Step 4: Transfer ASCC responses to IB responses >>>>>");
		// responseState is passed along as read above, so it can be null when the response or its
		// total state was missing.
		IbResp ibResponse = ibResponseFromAsccResponse(asccResponse, responseState);

		logger.debug("--- END IbAscc-Task ---");
		return ibResponse;
	}	

}
