package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Response;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

/**
 * 
 * Definition of a usecase specific request execution logic which executes
 * requests immediately, i.e. online.
 * Such a request executor contains online request call and logging specific
 * implementation-non-functional behavior.
 * 
 * Instances of this interface have to be immutable. 
 *
 * @param <R> Specific request
 * @param <S> Specific response
 */
public interface OnlineExecutor<R extends Request, S extends Response> {
	
	/**
	 * Execute implementation specific request behavior.
	 * 
	 * @param request Use case specific request.
	 * @return Use case specific response.
	 */
	public S execute(final R request) throws IbBackendException, OnlineRequestAccessException;

}
