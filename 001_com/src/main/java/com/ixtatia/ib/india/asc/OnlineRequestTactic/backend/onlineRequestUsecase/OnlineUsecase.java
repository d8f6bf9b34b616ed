/*
 * Declares a precondition check and an execute step that returns the typed result T. Both may
 * throw OnlineRequestAccessException, and execute may also throw IbBackendException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

public interface OnlineUsecase<T> {
	
	void checkPreconditions()throws OnlineRequestAccessException;
	
	T execute() throws OnlineRequestAccessException, IbBackendException;

}
